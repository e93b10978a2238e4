package eu.bralatec.winerator.model;

/**
 * One wine category row: id, nazov and popis.
 */
public class Category {

	private int id;
	private String nazov, popis;

	public Category(String id, String nazov, String popis) {
		this.id = Integer.parseInt(id);
		this.nazov = nazov;
		this.popis = popis;
	}

	public String getNazov()
	{
		return nazov;
	}

}
