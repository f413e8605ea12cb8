/*
 * Turns integer status codes into display strings or request filters, each with a fallback for
 * unknown codes.
 */
package com.dranobex.shop.util;

/**
 * Maps the server's status codes to the texts and filters the screens show.
 */
public class TextStatusUtil {

    /**
     * Review state of a person or company verification: 0 pending, 1 approved, anything else
     * (-1, 2, 3) rejected.
     */
    public static String idStatus(int status) {
        if (status == 0) return "审核中";
        if (status == 1) return "审核通过";
        // Covers every code other than 0 and 1, including unexpected ones.
        return "审核未通过";
    }

    /**
     * Business term of a company licence, in the order of the term sheet (0 permanent to 4 thirty
     * years).
     */
    public static String idStatus3(int expires) {
        String[] terms = {"永久有效", "一年", "十年", "二十年", "三十年"};
        // Any out-of-range value, negatives included, yields an empty string instead of an
        // exception.
        return expires >= 0 && expires < terms.length ? terms[expires] : "";
    }

    /**
     * Order list tab to status filter: tab 0 (全部) sends no status, tabs 1-4 (待付款, 待发货, 待收货,
     * 已签收) send their own index.
     */
    public static Integer idStatus4(int tabIndex) {
        // Boxed so that null can leave the status out of the request; tab 2 gives 2.
        return tabIndex == 0 ? null : tabIndex;
    }

    /**
     * Withdrawal state: 0 pending, 1 approved, 2 refused.
     */
    public static String idStatus6(int status) {
        if (status == 0) return "审核中";
        if (status == 1) return "提现成功";
        // Any status other than 0 or 1 shows as failure.
        return "提现失败";
    }
}
