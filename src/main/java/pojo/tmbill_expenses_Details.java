/*
 * Holds one expense record: id, category id and name, amount, description, date and a
 * non-chargeable flag. Three constructors fill growing subsets; the five-argument one leaves the
 * date null and nonChargable 0, and the six-argument one leaves nonChargable 0.
 */
package pojo;

import java.sql.Date;

public class tmbill_expenses_Details
{
	private int id,category_id;

	/**
	 * Boxed Double, so it can be null, as after the no-argument constructor; unboxing a null
	 * result into a double throws NullPointerException.
	 */
	private Double amount;

	private String Category,description;

	private int nonChargable;
	
	/**
	 * Package-private, so classes in pojo can read it directly, unlike the private fields.
	 */
	Date dateofexpense;
	
	public int getNonChargable() {
		return nonChargable;
	}

	public void setNonChargable(int nonChargable) {
		this.nonChargable = nonChargable;
	}

	public Date getDateofexpense() {
		return dateofexpense;
	}

	public void setDateofexpense(Date dateofexpense) {
		this.dateofexpense = dateofexpense;
	}

	public tmbill_expenses_Details() 
	{
		
	}

	public tmbill_expenses_Details(int id, int category_id, Double amount, String category, String description)
	{
		super();
		this.id = id;
		this.category_id = category_id;
		this.amount = amount;
		// Assigned without this because the field name Category differs in case from the parameter
		// category.
		Category = category;
		this.description = description;
	}
	
	public tmbill_expenses_Details(int id, int category_id, Double amount, Date dateofexpense, String category, String description)
	{
		super();
		this.id = id;
		this.category_id = category_id;
		this.amount = amount;
		Category = category;
		this.description = description;
		this.dateofexpense =	dateofexpense;
	}
	
	public tmbill_expenses_Details(int id, int category_id, Double amount, Date dateofexpense, String category, String description, int nonchargable)
	{
		super();
		this.id = id;
		this.category_id = category_id;
		this.amount = amount;
		Category = category;
		this.description = description;
		this.dateofexpense = dateofexpense;
		this.nonChargable = nonchargable;
	}
	
	public int getId() 
	{
		return id;
	}

	public void setId(int id) 
	{
		this.id = id;
	}
	
	public int getCategory_id()
	{
		return category_id;
	}
	
	public void setCategory_id(int category_id)
	{
		this.category_id = category_id;
	}

	public Double getAmount() 
	{
		return amount;
	}

	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	public String getCategory()
	{
		return Category;
	}

	public void setCategory(String category) 
	{
		Category = category;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}
}
