/*
 * Wraps three order counters in the public countDto field. The counters are ints, so any that are
 * not set read as 0, and countDto itself is null until assigned.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

public class OrderCountBean extends BaseBean{

    public CountDtoBean countDto;

    /**
     * Declared as an inner class rather than a static one, so each instance needs an enclosing
     * OrderCountBean, as in outer.new CountDtoBean().
     */
    public class CountDtoBean{
        private int initCount;


        private int pendingCount;
        private int waitrec;

        public int getInitCount() {
            return initCount;
        }

        public void setInitCount(int initCount) {
            this.initCount = initCount;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getWaitrec() {
            return waitrec;
        }

        public void setWaitrec(int waitrec) {
            this.waitrec = waitrec;
        }

    }

}
