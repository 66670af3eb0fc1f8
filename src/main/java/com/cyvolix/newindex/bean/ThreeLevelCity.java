/*
 * Holds a three-level region tree: each CityListBean is a province with its cities, each
 * CitiesBeanX a city with its districts, and each CitiesBean a district leaf. Every level carries
 * the same cityid and name pair. A picker therefore walks getCities at each level to fill the next
 * column.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of address/GetCityList: provinces, cities and districts.
 */
public class ThreeLevelCity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class CityListBean {

            private int cityid;
            private String name;
            /**
             * Null when unset; a province without cities gives no next column, so callers check it
             * before indexing.
             */
            private List<CitiesBeanX> cities;

            public int getCityid() {
                return cityid;
            }

            public String getName() {
                return name;
            }

            public List<CitiesBeanX> getCities() {
                return cities;
            }

            public static class CitiesBeanX {

                private int cityid;
                private String name;
                /**
                 * The districts of this city; the innermost level has no further list.
                 */
                private List<CitiesBean> cities;

                public int getCityid() {
                    return cityid;
                }

                public String getName() {
                    return name;
                }

                public List<CitiesBean> getCities() {
                    return cities;
                }

                public static class CitiesBean {

                    private int cityid;
                    private String name;

                    public int getCityid() {
                        return cityid;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
