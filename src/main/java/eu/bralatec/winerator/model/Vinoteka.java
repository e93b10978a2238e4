package eu.bralatec.winerator.model;

/**
 * One wine shop in a list; the id comes as a decimal string.
 */
public class Vinoteka {

	private int id;
	private String nazov;

	public Vinoteka(String id) {
		this.id = Integer.parseInt(id);
	}

	public int getId()
	{
		return id;
	}

	public String getNazov()
	{
		return nazov;
	}

	public void setNazov(String nazov)
	{
		this.nazov = nazov;
	}

}
