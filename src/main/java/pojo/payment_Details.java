/*
 * Carries one payment or order-type total: a type name, count and total amount, or a record of id,
 * order type id, payment type id and a reference. Which name field a constructor fills depends
 * only on argument order: (String, double, int) and (double, String, int) set order_type, while
 * (String, int, double) sets payment_type.
 */
package pojo;

public class payment_Details 
{
	private	String	order_type,payment_type,refer;

	private	int	count,id,order_type_id,payment_type_id;
	
	private	double totalamount;
	
	public	payment_Details	()
	{
		
	}
	public payment_Details(String order_type, double totalamount, int count) {
		
		this.order_type	=	order_type;
		this.count=count;
		this.totalamount = totalamount;
		
	}

	
	
	/**
	 * For example new payment_Details("Cash", 2, 150.0) lands here, setting payment_type and
	 * leaving order_type null.
	 */
	public	payment_Details(String payment_type, int count, double totalamount)
	{
		this.payment_type	=	payment_type;
		this.count			=	count;
		
		this.totalamount	=	totalamount;
	
	}
	public payment_Details(double totalamount, String order_type, int count) {
		
		
		
		this.order_type	=	order_type;
		this.count=count;
		this.totalamount = totalamount;
		
	}
	
	
	public payment_Details(int id,int order_type_id, int payment_type_id, String refer)
	{
		super();
		this.id=id;
		this.order_type_id = order_type_id;
		this.payment_type_id = payment_type_id;
		this.refer = refer;
	}

	public double getTotalamount() {
		return totalamount;
	}

	public void setTotalamount(double totalamount) {
		this.totalamount = totalamount;
	}

	public	String getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(String payment_type)
	{
		this.payment_type = payment_type;
	}

	public	String	getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public	int getCount() {
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	
	
	public void setId(int id)
	{
		this.id=id;
	}

	public void setOrder_type_id(int order_type_id)
	{
		this.order_type_id = order_type_id;
	}
	
	public void setPayment_type_id(int payment_type_id) {
		this.payment_type_id = payment_type_id;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	/**
	 * String concatenation prints null for an unset field, so an order-type total with order_type
	 * "Dine" prints "Dine null".
	 */
	@Override
	public	String	toString()
	{
		return order_type+" "+payment_type;
	}
	
	
	public int getId()
	{
		return	id;
	}

	public int getOrder_type_id() 
	{
		return	order_type_id;
	}
	
	public int getPayment_type_id() 
	{
		return	payment_type_id;
	}

	public String getRefer() 
	{
		return	refer;
	}
	
}
