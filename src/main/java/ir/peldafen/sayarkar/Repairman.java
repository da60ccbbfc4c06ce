/*
 * Holds one record of fifteen values as a plain mutable bean. The constructor stores each argument
 * into the field of the same name, and each field has one getter and one setter that read or
 * overwrite it directly. No method validates, parses or copies anything, so nulls, empty strings
 * and negative counts are stored exactly as given.
 */
package ir.peldafen.sayarkar;

public class Repairman {

        private int id;
        private String visibility;
        private String mobile;
        private String name;
        private String info;
        private String profile;
        private String city;
        private String zone;
        private String category;
        /**
         * The three counters are plain ints with no bounds check. A setter accepts zero or
         * negatives, and nothing inside this class increments them.
         */
        private int visit;
        private int click;
        private int favorite;
        /**
         * Amount, transaction id and date are kept as raw strings, so their number or date format
         * is whatever the caller supplies. Any parsing must happen where they are read.
         */
        private String amount;
        private String transaction_id;
        private String date;

        /**
         * All fifteen values are positional, and several String parameters sit next to each other.
         * Swapping two of them, for example city and zone, still compiles and silently stores each
         * value in the other's field, so every call must follow this exact order.
         */
        public Repairman(int id, String visibility, String mobile, String name, String info, String profile, String city, String zone, String category, int visit, int click, int favorite, String amount, String transaction_id, String date) {
            this.id = id;
            this.visibility = visibility;
            this.mobile = mobile;
            this.name = name;
            this.info = info;
            this.profile = profile;
            this.city = city;
            this.zone = zone;
            this.category = category;
            this.visit = visit;
            this.click = click;
            this.favorite = favorite;
            this.amount = amount;
            this.transaction_id = transaction_id;
            this.date = date;
        }

        public int getId() {
            return id;
        }

        public String getVisibility() {
            return visibility;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getProfile() {
            return profile;
        }

        public String getCity() {
            return city;
        }

        public String getZone() {
            return zone;
        }

        public String getCategory() {
            return category;
        }

        public int getVisit() {
            return visit;
        }

        public int getClick() {
            return click;
        }

        public int getFavorite() {
            return favorite;
        }

        public String getAmount() {
            return amount;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getDate() {
            return date;
        }

        /**
         * Each setter overwrites one field and returns nothing, so a shared instance changes for
         * every holder of that reference.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setVisit(int visit) {
            this.visit = visit;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
