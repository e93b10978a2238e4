package eu.bralatec.winerator.model;

/**
 * One wine producer in a list; the id comes as a decimal string.
 */
public class Producer {

	private int id;
	private String nazov;

	public Producer(String id) {
		this.id = Integer.parseInt(id);
	}

	public String getNazov()
	{
		return nazov;
	}

}
