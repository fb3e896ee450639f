/*
 * Holds one KOT item line: code, names, category, sub-category, unit price, active flag and a
 * quantity kept as text, with an amount derived from quantity times price. The constructor or
 * setValues fills the fields, and setValues also resets the quantity to one and recomputes the
 * stored amount, which needs the quantity set first. Equality and hashing cover every instance
 * field, including the stored amount, while getAmount recomputes from quantity and price on each
 * call.
 */
package pojo;

public class KotprocessingItems_Details
{
	private String item_name, short_name, quantity;
	private int code, category, sub_category, price, is_active, amount;
	
	/**
	 * Class-wide flag read and written through the static accessors; one value is shared by every
	 * instance.
	 */
	public static boolean hasRecord = false;
	
	
	/**
	 * Stores amount as the bare price, not quantity times price, so for quantity "2" and price 50
	 * the stored field holds 50 until setAmount runs, while getAmount already returns 100.
	 */
	public KotprocessingItems_Details(String item_name, String short_name, String quantity, int code, int category,
			int sub_category, int price, int is_active) 
	{
		super();
		this.item_name = item_name;
		this.short_name = short_name;
		this.quantity = quantity;
		this.code = code;
		this.category = category;
		this.sub_category = sub_category;
		this.price = price;
		this.is_active = is_active;
		this.amount = price;
	}

	public static boolean isHasRecord() {
		return hasRecord;
	}

	public static void setHasRecord(boolean hasRecord) {
		KotprocessingItems_Details.hasRecord = hasRecord;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + amount;
		result = prime * result + category;
		result = prime * result + code;
		result = prime * result + is_active;
		result = prime * result + ((item_name == null) ? 0 : item_name.hashCode());
		result = prime * result + price;
		result = prime * result + ((quantity == null) ? 0 : quantity.hashCode());
		result = prime * result + ((short_name == null) ? 0 : short_name.hashCode());
		result = prime * result + sub_category;
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		KotprocessingItems_Details other = (KotprocessingItems_Details) obj;
		if (amount != other.amount)
			return false;
		if (category != other.category)
			return false;
		if (code != other.code)
			return false;
		if (is_active != other.is_active)
			return false;
		if (item_name == null) {
			if (other.item_name != null)
				return false;
		} else if (!item_name.equals(other.item_name))
			return false;
		if (price != other.price)
			return false;
		if (quantity == null) {
			if (other.quantity != null)
				return false;
		} else if (!quantity.equals(other.quantity))
			return false;
		if (short_name == null) {
			if (other.short_name != null)
				return false;
		} else if (!short_name.equals(other.short_name))
			return false;
		if (sub_category != other.sub_category)
			return false;
		return true;
	}


	public void setValues(int code,String item_name,String short_name,int category, int sub_category,
									int price,int is_active)
	{
		this.item_name=item_name;
		this.short_name=short_name;
		// Quantity must be set before setAmount, which parses it; a null quantity would make
		// Integer.parseInt throw.
		this.setQuantity("1");
		this.code=code;
		this.category=category;
		this.sub_category=sub_category;
		this.price=price;
		this.is_active=is_active;
		
		this.setAmount(price);
		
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
	public int getIs_active() {
		return is_active;
	}
	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public int getAmount() {
		// Recomputed on each call, e.g. quantity "3" and price 40 give 120; a quantity that is not
		// a decimal integer throws NumberFormatException.
		return Integer.parseInt(quantity)*price;
	}
	public void setAmount(int amount) {
		// The argument is not used; the field is set to the parsed quantity times price.
		this.amount = Integer.parseInt(quantity)*price;
	}
	
	@Override
	public String toString() {
		return this.item_name+" "+this.quantity;
	}
	
}
