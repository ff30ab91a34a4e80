/*
 * Holds three lists, AG, HQ and SZ, each of a different nested class. All three nested classes
 * have the same name field and the same int id field. Because they are separate types, they cannot
 * share one list or one handler without a conversion.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class TargetAddressBean {

    /**
     * The field names are upper case as they stand, and the accessors follow them as getAG, setAG,
     * getHQ and so on.
     */
    private List<AGBean> AG;
    private List<HQBean> HQ;
    private List<SZBean> SZ;

    public List<AGBean> getAG() {
        return AG;
    }

    public void setAG(List<AGBean> AG) {
        this.AG = AG;
    }

    public List<HQBean> getHQ() {
        return HQ;
    }

    public void setHQ(List<HQBean> HQ) {
        this.HQ = HQ;
    }

    public List<SZBean> getSZ() {
        return SZ;
    }

    public void setSZ(List<SZBean> SZ) {
        this.SZ = SZ;
    }

    /**
     * Identical in shape to HQBean, SZBean and ProListBean: a name string and an int id that reads
     * 0 when never set.
     */
    public static class AGBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class HQBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class SZBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
