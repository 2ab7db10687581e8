package com.galrirel.datasource.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * An example caller's entity, without an active field; books reference it.
 */
@Entity
public class Shelf {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String room;

	public Shelf() {}

	public Shelf(String room) {
		this.room = room;
	}

	public Integer getId() {
		return id;
	}

	public String getRoom() {
		return room;
	}
}
