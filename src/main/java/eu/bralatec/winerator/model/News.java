/*
 * Holds one news item as the data source and feed code fill it: the constructor parses the decimal
 * id and each other field stays null until its setter runs.
 */
package eu.bralatec.winerator.model;

/**
 * One news item; the id comes as a decimal string, like Wine's.
 */
public class News {

	private int id;
	/**
	 * The setters store values as given with no checks, so empty feed fields such as email2 stay
	 * as empty strings.
	 */
	private String title, article, date, email1, email2, phone1, phone2, url;

	public News(String id) {
		// Integer.parseInt throws NumberFormatException for a non-numeric id such as "osem", the
		// case NewsTest uses for a bad feed.
		this.id = Integer.parseInt(id);
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getArticle()
	{
		return article;
	}

	public void setArticle(String article)
	{
		this.article = article;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getEmail1()
	{
		return email1;
	}

	public void setEmail1(String email1)
	{
		this.email1 = email1;
	}

	public String getEmail2()
	{
		return email2;
	}

	public void setEmail2(String email2)
	{
		this.email2 = email2;
	}

	public String getPhone1()
	{
		return phone1;
	}

	public void setPhone1(String phone1)
	{
		this.phone1 = phone1;
	}

	public String getPhone2()
	{
		return phone2;
	}

	public void setPhone2(String phone2)
	{
		this.phone2 = phone2;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

}
