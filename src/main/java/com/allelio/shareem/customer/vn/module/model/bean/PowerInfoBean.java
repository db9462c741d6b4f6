/*
 * Pairs an int ret with one DataBean of device readings: position, battery figures and status
 * values, each behind a getter and setter that store and return the value unchanged, with no range
 * or unit checks. DataBean's toString prints all fourteen of its fields in alphabetical order. The
 * outer class has no toString, so printing it shows only the default Object text.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class PowerInfoBean {

    /**
     * Null until setData runs; getData returns this same instance.
     */
    private DataBean data;
    /**
     * Primitive int, so it reads 0 when never assigned; this class attaches no meaning to any
     * value.
     */
    private int ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Device readings kept as primitives and Strings; the primitives read 0 or 0.0 when never set,
     * which looks the same as a real zero reading.
     */
    public static class DataBean {

        private int batteryPower;
        /**
         * Latitude and longitude default to 0.0, a valid coordinate, so an unset position cannot
         * be told apart from one at that point.
         */
        private double latitude;
        private double longitude;
        private int dischargeCnt;
        /**
         * The timestamp fields positiondt, batterydt and statusDt are raw Strings; nothing here
         * parses or compares them.
         */
        private String positiondt;
        private String machineNO;
        private String batterydt;
        /**
         * The only floating battery value; batteryEI beside it is an int.
         */
        private double batteryEU;
        private int statue;
        private int batteryTemp;
        private String statusDt;
        private int signStatus;
        private int batteryRemaining;
        private int batteryEI;


        public int getBatteryEI() {
            return batteryEI;
        }

        /**
         * Stores the value as given; like every setter here, it does no range check.
         */
        public void setBatteryEI(int batteryEI) {
            this.batteryEI = batteryEI;
        }

        public double getBatteryEU() {
            return batteryEU;
        }

        public void setBatteryEU(double batteryEU) {
            this.batteryEU = batteryEU;
        }

        public int getBatteryPower() {
            return batteryPower;
        }

        public void setBatteryPower(int batteryPower) {
            this.batteryPower = batteryPower;
        }

        public int getBatteryRemaining() {
            return batteryRemaining;
        }

        public void setBatteryRemaining(int batteryRemaining) {
            this.batteryRemaining = batteryRemaining;
        }

        public int getBatteryTemp() {
            return batteryTemp;
        }

        /**
         * Negative or out-of-range values are stored unchanged.
         */
        public void setBatteryTemp(int batteryTemp) {
            this.batteryTemp = batteryTemp;
        }

        public String getBatterydt() {
            return batterydt;
        }

        public void setBatterydt(String batterydt) {
            this.batterydt = batterydt;
        }

        public int getDischargeCnt() {
            return dischargeCnt;
        }

        public void setDischargeCnt(int dischargeCnt) {
            this.dischargeCnt = dischargeCnt;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getMachineNO() {
            return machineNO;
        }

        public void setMachineNO(String machineNO) {
            this.machineNO = machineNO;
        }

        public String getPositiondt() {
            return positiondt;
        }

        public void setPositiondt(String positiondt) {
            this.positiondt = positiondt;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public int getStatue() {
            return statue;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public String getStatusDt() {
            return statusDt;
        }

        public void setStatusDt(String statusDt) {
            this.statusDt = statusDt;
        }

        @Override
        public String toString() {
            // Lists the fields alphabetically rather than in declaration order, quoting only the
            // String values.
            return "DataBean{" +
                    "batteryEI=" + batteryEI +
                    ", batteryEU=" + batteryEU +
                    ", batteryPower=" + batteryPower +
                    ", batteryRemaining=" + batteryRemaining +
                    ", batteryTemp=" + batteryTemp +
                    ", batterydt='" + batterydt + '\'' +
                    ", dischargeCnt=" + dischargeCnt +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", machineNO='" + machineNO + '\'' +
                    ", positiondt='" + positiondt + '\'' +
                    ", signStatus=" + signStatus +
                    ", statue=" + statue +
                    ", statusDt='" + statusDt + '\'' +
                    '}';
        }
    }
}
