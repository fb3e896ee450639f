/*
 * Describes one item with its code, names, numeric category and subcategory ids, price, active
 * flag and a quantity held as text, plus the category and subcategory names. The total is the
 * quantity parsed as an int times the price. getAmount recomputes it, and the amount field keeps a
 * copy for equals and hashCode that only setAmount refreshes. Both the full constructor and
 * setValues assign the quantity before setAmount, since setAmount parses it and would throw on a
 * null quantity. Equality compares every instance field, names included.
 */
package pojo;

public class Item_allDetails {

    private int code;
    private String item_name;
    private String short_name;
    private int category;
    private int sub_category;
    private int price;
    private int is_active;
    String category_name;
    String sub_category_name;
    /**
     * Static, so one flag is shared by all instances and read or set through the static accessors.
     */
    public static boolean hasRecord = false;
    /**
     * Snapshot of quantity times price taken by setAmount; changing quantity or price afterwards
     * does not touch it until setAmount is called again.
     */
    private int amount;
    /**
     * Decimal integer text; null, empty or non-numeric text makes getAmount and setAmount throw
     * NumberFormatException.
     */
    private String quantity;

    /**
     * Leaves quantity null, so any amount call throws until a quantity is assigned.
     */
    public Item_allDetails() {

    }

    public Item_allDetails(String item_name, String short_name, String quantity, int code, int category, int sub_category, int price, int is_active, String category_name, String sub_category_name) {
        this.item_name = item_name;
        this.short_name = short_name;
        this.setQuantity(quantity);
        this.code = code;
        this.category = category;
        this.sub_category = sub_category;
        this.price = price;
        this.is_active = is_active;
        // Runs after setQuantity and the price assignment because it multiplies those fields, e.g.
        // quantity "2" and price 150 store 300; the price argument itself is not read.
        this.setAmount(price);
        this.category_name = category_name;
        this.sub_category_name = sub_category_name;
    }

    public static boolean isHasRecord() {
        return hasRecord;
    }

    public static void setHasRecord(boolean hasRecord) {
        Item_allDetails.hasRecord = hasRecord;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSub_category() {
        return sub_category;
    }

    public void setSub_category(int sub_category) {
        this.sub_category = sub_category;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getAmount() {
        // Recomputes from the current fields rather than returning amount, so it follows every
        // setQuantity or setPrice call; large products wrap as int arithmetic.
        return Integer.parseInt(quantity) * this.price;
    }

    public void setAmount(int amount) {
        // Discards the amount passed in and stores the parsed quantity times the price.
        this.amount = Integer.parseInt(quantity) * this.price;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    /**
     * Reinitialises the item as a single unit: quantity is fixed to "1", so the stored amount
     * equals the price, e.g. price 80 gives 80.
     */
    public void setValues(int code, String item_name, String short_name, int category, int sub_category, int price, int is_active, String category_name, String sub_category_name) {

        this.item_name = item_name;
        this.short_name = short_name;
        this.setQuantity("1");
        this.code = code;
        this.category = category;
        this.sub_category = sub_category;
        this.price = price;
        this.is_active = is_active;
        this.setAmount(price);
        this.category_name = category_name;
        this.sub_category_name = sub_category_name;
    }

    @Override
    public String toString() {
        // Shows the name and the quantity text, e.g. Coffee 2; a null quantity prints as null.
        return item_name + " " + this.quantity;
    }

    @Override
    public int hashCode() {
        // Combines the cached amount and every other instance field with multiplier 31, starting
        // from 1 and counting null strings as 0; the fields match those equals compares.
        int hash = 1;
        hash = 31 * hash + this.amount;
        hash = 31 * hash + this.category;
        hash = 31 * hash + (this.category_name == null ? 0 : this.category_name.hashCode());
        hash = 31 * hash + this.code;
        hash = 31 * hash + this.is_active;
        hash = 31 * hash + (this.item_name == null ? 0 : this.item_name.hashCode());
        hash = 31 * hash + this.price;
        hash = 31 * hash + (this.quantity == null ? 0 : this.quantity.hashCode());
        hash = 31 * hash + (this.short_name == null ? 0 : this.short_name.hashCode());
        hash = 31 * hash + this.sub_category;
        hash = 31 * hash + (this.sub_category_name != null ? this.sub_category_name.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Item_allDetails other = (Item_allDetails) obj;
        // Compares the cached amount, not getAmount, so two items with the same quantity and price
        // can differ here if one has not refreshed amount since a change.
        if (this.amount != other.amount) {
            return false;
        }
        if (this.category != other.category) {
            return false;
        }
        if (this.category_name == null) {
            if (other.category_name != null) {
                return false;
            }
        } else if (!this.category_name.equals(other.category_name)) {
            return false;
        }
        if (this.code != other.code) {
            return false;
        }
        if (this.is_active != other.is_active) {
            return false;
        }
        if (this.item_name == null) {
            if (other.item_name != null) {
                return false;
            }
        } else if (!this.item_name.equals(other.item_name)) {
            return false;
        }
        if (this.price != other.price) {
            return false;
        }
        if (this.quantity == null) {
            if (other.quantity != null) {
                return false;
            }
        } else if (!this.quantity.equals(other.quantity)) {
            return false;
        }
        if (this.short_name == null) {
            if (other.short_name != null) {
                return false;
            }
        } else if (!this.short_name.equals(other.short_name)) {
            return false;
        }
        if (this.sub_category != other.sub_category) {
            return false;
        }
        if (this.sub_category_name == null) {
            if (other.sub_category_name != null) {
                return false;
            }
        } else if (!this.sub_category_name.equals(other.sub_category_name)) {
            return false;
        }
        return true;
    }

 
    

}
