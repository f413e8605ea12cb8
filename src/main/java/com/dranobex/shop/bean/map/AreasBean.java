/*
 * Three-level region tree: each area lists ChildrenBeanX children, which in turn list ChildrenBean
 * leaves; every level repeats id, name, parent_id and is_hot.
 */
package com.dranobex.shop.bean.map;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int parent_id;
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public String name;
        public int parent_id;
        public int is_hot;
        public List<ChildrenBean> children;

        /**
         * Leaf level, with no children list.
         */
        public static class ChildrenBean {

            public int id;
            public String name;
            public int parent_id;
            public int is_hot;
        }
    }
}
