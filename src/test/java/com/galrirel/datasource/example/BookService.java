/*
 * Gives the tests Book operations. The inherited service methods work through the injected
 * BookDAO, which getDAO returns and setDAO replaces. The two search methods hand Book.class, the
 * text and the onlyActive flag to the generic search, and the second also passes projections and a
 * row limit.
 */
package com.galrirel.datasource.example;

import com.galrirel.datasource.service.impl.AbstractGenericServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * An example caller's service; it reaches the generic search through comGenSearchService.
 */
@Service
public class BookService extends AbstractGenericServiceImpl<BookDAO, Book> {

	@Autowired
	private BookDAO dao;

	@Override
	protected BookDAO getDAO() {
		return dao;
	}

	@Override
	protected void setDAO(BookDAO dao) {
		this.dao = dao;
	}

	public List<Book> search(String text, boolean onlyActive) {
		return comGenSearchService.getSearchedList(Book.class, text, onlyActive);
	}

	public List<Book> search(String text, List<String> projections, Integer maxResult,
			boolean onlyActive) {
		return comGenSearchService.getProjectedSearchedList(Book.class, text, projections,
				maxResult, onlyActive);
	}
}
