/*
 * Holds one wine's data, mostly in string fields that start with display defaults, so a Wine built
 * from just an id already has a value for every field. The null checks in the String setters (all
 * except setImage) keep the earlier value when passed null, and setKategoria ignores 0.
 * WineAdapter reads odroda, vyrobca, rocnik, rating and cena to build its rows.
 */
package eu.bralatec.winerator.model;

public class Wine {
	private int id;
	private String vyrobca, odroda, rocnik, povod, vlastnosti, podavanie,
			ocenenia, cukornatost, cukornatostNM, zvyskovyCukor, teplota,
			rating, cena, alkohol, rifd, url;
	private int kategoria, odrodaID;
	private String image;

	/**
	 * The id string goes through Integer.parseInt, so a null or non-numeric value throws
	 * NumberFormatException. The other fields start at "-", except "" for povod, vlastnosti,
	 * podavanie, ocenenia and image, "1" for rating and 0 for kategoria and odrodaID.
	 */
	public Wine(String id) {
		vyrobca = "-";
		kategoria = 0;
		odroda = "-";
		rocnik = "-";
		povod = "";
		vlastnosti = "";
		podavanie = "";
		ocenenia = "";
		cukornatost = "-";
		cukornatostNM = "-";
		zvyskovyCukor = "-";
		teplota = "-";
		rating = "1";
		cena = "-";
		alkohol = "-";
		rifd = "-";
		url = "-";
		image = "";
		odrodaID = 0;
		this.id = Integer.parseInt(id);
	}

	public String getImage()
	{
		return image;
	}

	public int getOdrodaID()
	{
		return odrodaID;
	}

	public void setOdrodaID(int odrodaID)
	{
		this.odrodaID = odrodaID;
	}

	/**
	 * Unlike the other String setters, this one stores null as given.
	 */
	public void setImage(String image)
	{
		this.image = image;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getVyrobca()
	{
		return vyrobca;
	}

	/**
	 * A null argument leaves the current value, so getVyrobca never returns null; the same rule
	 * holds for every later String setter.
	 */
	public void setVyrobca(String vyrobca)
	{
		if (vyrobca != null)
		{
			this.vyrobca = vyrobca;
		}
	}

	public String getOdroda()
	{
		return odroda;
	}

	public void setOdroda(String odroda)
	{
		if (odroda != null)
		{
			this.odroda = odroda;
		}
	}

	public String getRocnik()
	{
		return rocnik;
	}

	public void setRocnik(String rocnik)
	{
		if (rocnik != null)
		{
			this.rocnik = rocnik;
		}
	}

	public String getPovod()
	{
		return povod;
	}

	public void setPovod(String povod)
	{
		if (povod != null)
		{
			this.povod = povod;
		}
	}

	public String getVlastnosti()
	{
		return vlastnosti;
	}

	public void setVlastnosti(String vlastnosti)
	{
		if (vlastnosti != null)
		{
			this.vlastnosti = vlastnosti;
		}
	}

	public String getPodavanie()
	{
		return podavanie;
	}

	public void setPodavanie(String podavanie)
	{
		if (podavanie != null)
		{
			this.podavanie = podavanie;
		}
	}

	public String getOcenenia()
	{
		return ocenenia;
	}

	public void setOcenenia(String ocenenia)
	{
		if (ocenenia != null)
		{
			this.ocenenia = ocenenia;
		}
	}

	public String getCukornatost()
	{
		return cukornatost;
	}

	public void setCukornatost(String cukornatost)
	{
		if (cukornatost != null)
		{
			this.cukornatost = cukornatost;
		}
	}

	public String getCukornatostNM()
	{
		return cukornatostNM;
	}

	public void setCukornatostNM(String cukornatostNM)
	{
		if (cukornatostNM != null)
		{
			this.cukornatostNM = cukornatostNM;
		}
	}

	public String getZvyskovyCukor()
	{
		return zvyskovyCukor;
	}

	public void setZvyskovyCukor(String zvyskovyCukor)
	{
		if (zvyskovyCukor != null)
		{
			this.zvyskovyCukor = zvyskovyCukor;
		}
	}

	public String getTeplota()
	{
		return teplota;
	}

	public void setTeplota(String teplota)
	{
		if (teplota != null)
		{
			this.teplota = teplota;
		}
	}

	public String getRating()
	{
		return rating;
	}

	/**
	 * The rating is kept as a string; with the default, WineAdapter shows "1".
	 */
	public void setRating(String rating)
	{
		if (rating != null)
		{
			this.rating = rating;
		}
	}

	public String getCena()
	{
		return cena;
	}

	public void setCena(String cena)
	{
		if (cena != null)
		{
			this.cena = cena;
		}
	}

	public String getAlkohol()
	{
		return alkohol;
	}

	public void setAlkohol(String alkohol)
	{
		if (alkohol != null)
		{
			this.alkohol = alkohol;
		}
	}

	public String getRifd()
	{
		return rifd;
	}

	public void setRifd(String rifd)
	{
		if (rifd != null)
		{
			this.rifd = rifd;
		}
	}

	public int getKategoria()
	{
		return kategoria;
	}

	/**
	 * 0 is ignored, so a nonzero category cannot be reset to 0; negative values are stored.
	 */
	public void setKategoria(int kat)
	{
		if (kat != 0)
		{
			this.kategoria = kat;
		}
	}

	public String getUrl()
	{
		return url;
	}

	/**
	 * A null url keeps the "-" default or the last value set.
	 */
	public void setUrl(String url)
	{
		if (url != null)
		{
			this.url = url;
		}
	}



}
