package com.dranobex.shop.activity.afterSale;

import com.dranobex.shop.activity.rent.ApplyPlatformInAct;

/**
 * After-sale platform intervention ("type" 1 apply, 2 submit proof, 3 add proof; "id" the after-sale
 * id): the same form as the rentals' ApplyPlatformInAct, which sends each type to its endpoint.
 */
public class ShopApplyPlatformInAct extends ApplyPlatformInAct {
}
