package com.galrirel.datasource.example;

import com.galrirel.datasource.annotation.Searchable;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * An example caller's entity: searchable title and author, an active status and a shelf.
 */
@Entity
public class Book {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Searchable
	private String title;
	@Searchable
	private String author;
	private Integer pages;
	private Boolean active = true;
	private Integer updatedBy;
	private Date updatedOn;
	@ManyToOne
	private Shelf shelf;

	public Book() {}

	/**
	 * Builds a new book, or a projected row of id, title and author.
	 */
	public Book(Integer id, String title, String author) {
		this.id = id;
		this.title = title;
		this.author = author;
	}

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public Integer getPages() {
		return pages;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

	public Integer getUpdatedBy() {
		return updatedBy;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public Shelf getShelf() {
		return shelf;
	}

	public void setShelf(Shelf shelf) {
		this.shelf = shelf;
	}
}
