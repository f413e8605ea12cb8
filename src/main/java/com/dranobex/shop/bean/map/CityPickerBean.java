/*
 * Extends BaseBean with data.areas, the region tree list for picking cities.
 */
package com.dranobex.shop.bean.map;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<AreasBean> areas;


    }


}
