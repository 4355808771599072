/*
 * Holds a tree of named choices: DataBean lists top-level Item nodes, and each Item can hold child
 * Items of the same type, so the data sets the depth, not the class. Walking the tree needs a null
 * check on children at every level.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** the cities to pick from */
public class SelectCityBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set; it holds only the roots, not a flattened list.
         */
        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public static class Item implements Serializable {
            private String name;
            /**
             * Refers to its own type; a leaf has null or empty children, and a recursive walk goes
             * as deep as the nesting.
             */
            private List<Item> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Item> getChildren() {
                return children;
            }

            public void setChildren(List<Item> children) {
                this.children = children;
            }
        }
    }
}
