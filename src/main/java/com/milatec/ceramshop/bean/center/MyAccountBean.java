/*
 * Holds a list of account entries, each carrying an id, account number, opener's name, agency name
 * and agency logo as Strings. Entries implement Parcelable so one can be put into an Intent or
 * Bundle. writeToParcel writes the five fields in a fixed order, and the protected Parcel
 * constructor, called by CREATOR, reads them back in that same order. The outer wrapper holding
 * the list is not Parcelable itself.
 */
package com.milatec.ceramshop.bean.center;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAccountBean {
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<AccountItemBean> list;

    public List<AccountItemBean> getList() {
        return list;
    }

    public void setList(List<AccountItemBean> list) {
        this.list = list;
    }

    public static class AccountItemBean implements Parcelable {

        /**
         * The Parcelable contract requires this; Android uses it to rebuild single entries and
         * arrays of entries from a Parcel.
         */
        public static final Creator<AccountItemBean> CREATOR = new Creator<AccountItemBean>() {
            @Override
            public AccountItemBean createFromParcel(Parcel in) {
                return new AccountItemBean(in);
            }

            @Override
            public AccountItemBean[] newArray(int size) {
                return new AccountItemBean[size];
            }
        };
        private String account_id;
        private String account_number;
        private String open_name;
        private String agency_name;
        private String agency_logo;

        /**
         * Lets an entry be created empty and filled through setters, alongside the Parcel
         * constructor.
         */
        public AccountItemBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Adding or reordering a
         * field in only one of the two methods shifts every later value into the wrong field.
         */
        protected AccountItemBean(Parcel in) {
            account_id = in.readString();
            account_number = in.readString();
            open_name = in.readString();
            agency_name = in.readString();
            agency_logo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(account_id);
            dest.writeString(account_number);
            dest.writeString(open_name);
            dest.writeString(agency_name);
            dest.writeString(agency_logo);
        }

        @Override
        public int describeContents() {
            // Returns zero because every field is a String and none is a file descriptor.
            return 0;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getOpen_name() {
            return open_name;
        }

        public void setOpen_name(String open_name) {
            this.open_name = open_name;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }

        public String getAgency_logo() {
            return agency_logo;
        }

        public void setAgency_logo(String agency_logo) {
            this.agency_logo = agency_logo;
        }
    }
}
