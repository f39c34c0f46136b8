/*
 * Holds a page of withdrawals; each ContentBean can be flattened into a Parcel and rebuilt from
 * it, since writeToParcel and the Parcel constructor walk the eight fields in one fixed order.
 */
package com.belberel.b2b.lcz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of withdrawal records.
 */
public class CashFlowHistoryBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One withdrawal. It goes to the detail screen as a Parcelable extra, so the fields written in
     * writeToParcel and read in the Parcel constructor must stay in the same order.
     */
    public static class ContentBean implements Parcelable {

        /**
         * Milliseconds since the epoch.
         */
        private long createTime;
        private String orderNo;
        /**
         * A decimal number as text.
         */
        private String outAmount;
        private String outStatus;
        private String receiveAccount;
        private String receiveBank;
        private String receiveName;
        /**
         * Year first, then month, separated by "-".
         */
        private String tradeTime;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public ContentBean() {
        }

        /**
         * Reads the long first, then the seven strings in declaration order, exactly as
         * writeToParcel writes them; swapping two reads would put, say, orderNo into outAmount
         * with no error.
         */
        protected ContentBean(Parcel in) {
            createTime = in.readLong();
            orderNo = in.readString();
            outAmount = in.readString();
            outStatus = in.readString();
            receiveAccount = in.readString();
            receiveBank = in.readString();
            receiveName = in.readString();
            tradeTime = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so it
         * must keep that name and type.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new ContentBean[size];
            }
        };

        /**
         * 0 because the bean holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be written here and read in the Parcel constructor at the same
            // position.
            dest.writeLong(createTime);
            dest.writeString(orderNo);
            dest.writeString(outAmount);
            dest.writeString(outStatus);
            dest.writeString(receiveAccount);
            dest.writeString(receiveBank);
            dest.writeString(receiveName);
            dest.writeString(tradeTime);
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Text, so parse it before arithmetic, e.g. new BigDecimal(getOutAmount()).
         */
        public String getOutAmount() {
            return outAmount;
        }

        public String getOutStatus() {
            return outStatus;
        }

        public String getReceiveAccount() {
            return receiveAccount;
        }

        public String getReceiveBank() {
            return receiveBank;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getTradeTime() {
            return tradeTime;
        }
    }
}
