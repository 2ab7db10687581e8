/*
 * Exercises the generic DAO and service layer end to end through BookService and ShelfService,
 * with the search reached through the injected SearchService. setUp rebuilds a fixed data set
 * before each test: shelves A and B, and three books of which Emma is inactive, so the active rows
 * are Ulysses and Dubliners. All tests work in the current Hibernate session. clear and reread
 * flush and empty that session, so values are read back from the database rather than from
 * instances the session already holds.
 */
package com.galrirel.datasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrirel.datasource.dao.impl.SearchDAOImpl;
import com.galrirel.datasource.enm.OperatorType;
import com.galrirel.datasource.enm.OrderType;
import com.galrirel.datasource.enm.SortOrder;
import com.galrirel.datasource.example.Book;
import com.galrirel.datasource.example.BookService;
import com.galrirel.datasource.example.Shelf;
import com.galrirel.datasource.example.ShelfService;
import com.galrirel.datasource.model.Condition;
import com.galrirel.datasource.model.DataOrder;
import com.galrirel.datasource.model.FindByColumnRequest;
import com.galrirel.datasource.model.FindByFieldRequest;
import com.galrirel.datasource.model.FindByPropertyRequest;
import com.galrirel.datasource.model.InClause;
import com.galrirel.datasource.model.ReferenceColumn;
import com.galrirel.datasource.service.SearchService;
import com.galrirel.datasource.service.impl.SearchServiceImpl;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.proxy.HibernateProxy;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs each job through the example caller's services on MariaDB; every test is rolled back.
 */
@SpringBootTest
@Transactional
class GenericServiceTest {

	private static final DataOrder TITLE_ASC = new DataOrder("title", OrderType.ASC);
	private static final DataOrder TITLE_DESC = new DataOrder("title", OrderType.DESC);
	/**
	 * Path from Book to its shelf's id, used by the reference loads to match books by shelf id.
	 */
	private static final String[] SHELF_ID = { "shelf", "id" };

	@Autowired
	private ApplicationContext context;
	@Autowired
	private SessionFactory sessionFactory;
	@Autowired
	private BookService books;
	@Autowired
	private ShelfService shelves;
	/**
	 * Searched with DataOrder.class, which is not a mapped entity, to check that the search
	 * rejects it.
	 */
	@Autowired
	private SearchService<DataOrder> notAnEntitySearch;

	/**
	 * Fixture rows rebuilt by setUp; saving fills their generated ids, which the tests use as
	 * keys.
	 */
	private Shelf roomA;
	private Shelf roomB;
	private Book ulysses;
	private Book dubliners;
	private Book emma;

	@BeforeEach
	void setUp() {
		// Books are deleted before shelves because each book references a shelf.
		books.delete();
		shelves.delete();
		roomA = new Shelf("A");
		roomB = new Shelf("B");
		shelves.save(roomA);
		shelves.save(roomB);
		// Ulysses has no author, so counts and searches on author skip it.
		ulysses = book("Ulysses", null, 700, roomB);
		dubliners = book("Dubliners", "Joyce", 150, roomA);
		emma = book("Emma", "Austen", 400, roomA);
		// Emma is left the only inactive book, so onlyActive lookups return Ulysses and Dubliners
		// alone.
		books.deactive(Set.of(emma.getId()), null);
	}

	private Book book(String title, String author, int pages, Shelf shelf) {
		Book book = new Book(null, title, author);
		book.setPages(pages);
		book.setShelf(shelf);
		books.save(book);
		return book;
	}

	/**
	 * Flushing writes pending changes before clearing, since clearing alone would drop them;
	 * afterwards get and load build fresh instances from the database.
	 */
	private void clear() {
		Session session = sessionFactory.getCurrentSession();
		session.flush();
		session.clear();
	}

	private Book reread(Integer id) {
		clear();
		return books.get(id);
	}

	private static List<String> titles(List<Book> list) {
		return list.stream().map(Book::getTitle).collect(Collectors.toList());
	}

	/**
	 * LinkedHashSet keeps the given order; a call with no arguments gives an empty set, which the
	 * set lookups treat as no filter.
	 */
	private static Set<CharSequence> authors(CharSequence... authors) {
		return new LinkedHashSet<>(Arrays.asList(authors));
	}

	@Test
	void startBuildsTheSessionFactoryAndWiresTheSearch() {
		// The "&" prefix asks Spring for the LocalSessionFactoryBean itself rather than the
		// SessionFactory it produces.
		assertTrue(context.getBean("&sessionFactory") instanceof LocalSessionFactoryBean);
		assertNotNull(sessionFactory.getMetamodel().entity(Book.class));
		assertNotNull(context.getBean(SearchDAOImpl.class));
		assertNotNull(context.getBean(SearchServiceImpl.class));
	}

	@Test
	void createsBySavePersistAndSaveOrUpdate() {
		Book kim = new Book(null, "Kim", null);
		Integer id = books.save(kim);
		assertEquals(kim.getId(), id);
		Book nana = new Book(null, "Nana", null);
		books.persist(nana);
		Book zadig = new Book(null, "Zadig", null);
		books.saveOrUpdate(zadig);
		assertEquals("Nana", reread(nana.getId()).getTitle());
		assertEquals("Zadig", books.get(zadig.getId()).getTitle());
		// Three rows from setUp plus Kim, Nana and Zadig make 6.
		assertEquals(6L, books.count("id"));
	}

	@Test
	void readsOneByGetAndLoad() {
		assertEquals("Ulysses", books.get(ulysses.getId()).getTitle());
		// -1 matches no generated id, so get returns null.
		assertNull(books.get(-1));
		// Evicting first keeps load from returning the instance the session holds, so it hands
		// back a proxy that reads the row when the title is asked for.
		books.evict(dubliners);
		Book proxy = books.load(dubliners.getId());
		assertTrue(proxy instanceof HibernateProxy);
		assertEquals("Dubliners", proxy.getTitle());
	}

	@Test
	void changesByUpdateMergeAndSaveOrUpdate() {
		// Update attaches a new instance with Dubliners' id, which clashes with the one still held
		// in the session unless that one is evicted; merge instead copies onto the held Emma, so
		// it needs no evict.
		books.evict(dubliners);
		books.update(new Book(dubliners.getId(), "Dubliners II", "Joyce"));
		books.merge(new Book(emma.getId(), "Emma II", "Austen"));
		books.evict(ulysses);
		books.saveOrUpdate(new Book(ulysses.getId(), "Ulysses II", null));
		assertEquals("Dubliners II", reread(dubliners.getId()).getTitle());
		assertEquals("Emma II", books.get(emma.getId()).getTitle());
		assertEquals("Ulysses II", books.get(ulysses.getId()).getTitle());
		// Only existing rows changed, so the count stays at 3.
		assertEquals(3L, books.count("id"));
	}

	@Test
	void deletesByEntityIdIdsAndEveryRow() {
		books.delete(ulysses);
		books.delete(dubliners.getId());
		// -1 matches no row, so only Emma's delete counts.
		assertEquals(1, books.delete(Set.of(emma.getId(), -1), "id"));
		assertEquals(0L, books.count("id"));
		// With no books left, no row still references a shelf.
		shelves.delete();
		assertEquals(0L, shelves.count("id"));
	}

	@Test
	void detachesAndEvicts() {
		Session session = sessionFactory.getCurrentSession();
		books.detach(dubliners);
		books.evict(emma);
		assertFalse(session.contains(dubliners));
		assertFalse(session.contains(emma));
		assertTrue(session.contains(ulysses));
	}

	@Test
	void countsNonNullValuesAndPages() {
		assertEquals(3L, books.count("id"));
		// Counting a column skips nulls: Ulysses has no author, so 2 of 3.
		assertEquals(2L, books.count("author"));
		// Three rows at 2 per page fill 2 pages, and at 1 per page 3.
		assertEquals(2L, books.pageCount(2, "id"));
		assertEquals(3L, books.pageCount(1, "id"));
	}

	@Test
	void activatesAndDeactivatesWithTheUser() {
		// User 7 lands in updatedBy, with the time in updatedOn; reread then reads both from the
		// database.
		books.deactive(Set.of(dubliners.getId()), 7);
		books.active(Set.of(emma.getId()), null);
		assertEquals(false, books.getStatus(dubliners.getId()));
		assertEquals(true, books.getStatus(emma.getId()));
		Book changed = reread(dubliners.getId());
		assertEquals(7, changed.getUpdatedBy());
		assertNotNull(changed.getUpdatedOn());
	}

	@Test
	void writesInBatches() {
		Integer[] ids = books.batchCreate(
				List.of(new Book(null, "Kim", null), new Book(null, "Nana", null)), 1)
				.toArray(new Integer[0]);
		assertEquals(2, ids.length);
		// The created books stay in the session, so it is cleared before batchUpdate attaches
		// copies with the same ids.
		clear();
		assertEquals(1, books.batchUpdate(List.of(new Book(ids[0], "Kim II", null)), 1));
		books.batchMerge(List.of(new Book(ids[1], "Nana II", null)), 1);
		// A null id makes saveOrUpdate insert, so the count reaches 3 + 2 + 1 = 6.
		assertEquals(1, books.batchSaveOrUpdate(List.of(new Book(null, "Zadig", null)), 1));
		assertEquals("Kim II", reread(ids[0]).getTitle());
		assertEquals("Nana II", books.get(ids[1]).getTitle());
		assertEquals(6L, books.count("id"));
	}

	@Test
	void listsActiveRowsInOrder() {
		// Only Ulysses and Dubliners are active.
		assertEquals(2, books.find(true).size());
		assertEquals(List.of("Dubliners", "Emma", "Ulysses"), titles(books.find(false, TITLE_ASC)));
		assertEquals(List.of("Ulysses", "Dubliners"), titles(books.find(true, TITLE_DESC)));
		// Shelf declares no active field, so onlyActive filters nothing
		assertEquals(2, shelves.find(true).size());
	}

	@Test
	void findsByIncludedAndExcludedColumns() {
		FindByColumnRequest request = new FindByColumnRequest();
		request.getIncludeColumns().put("author", "Joyce");
		assertEquals(List.of("Dubliners"), titles(books.find(request)));
		// setIncludeColumns replaces the map filled by put, so the author filter is gone; room A
		// holds Dubliners and Emma, and excluding Dubliners leaves Emma.
		request.setIncludeColumns(Map.of("shelf", roomA));
		request.setExcludeColumns(Map.of("title", "Dubliners"));
		assertEquals(List.of("Emma"), titles(books.find(request, TITLE_ASC)));
	}

	@Test
	void findsByASetOfValues() {
		FindByPropertyRequest request = new FindByPropertyRequest();
		request.setFieldName("pages");
		request.setInSet(Set.of(150, 700));
		// Pages 150 and 700 belong to Dubliners and Ulysses.
		assertEquals(List.of("Dubliners", "Ulysses"), titles(books.find(request, TITLE_ASC)));
		assertEquals(2, books.find(request).size());
	}

	@Test
	void findsOneByField() {
		assertEquals(emma.getId(), books.find(new FindByFieldRequest("title", "Emma")).getId());
	}

	@Test
	void findsSortedAndPaged() {
		assertEquals(List.of("Dubliners", "Ulysses"), titles(books.find("title", SortOrder.ASC, true)));
		// Pages count from 1: active titles descending are Ulysses then Dubliners, so page 1 of
		// size 1 holds Ulysses; all titles descending are Ulysses, Emma, Dubliners, so page 2 is
		// Emma.
		assertEquals(List.of("Ulysses"), titles(books.find(1, 1, "title", SortOrder.DESC, true)));
		assertEquals(List.of("Emma"), titles(books.find(2, 1, "title", SortOrder.DESC, false)));
		// A dotted sortBy orders through the shelf; room B sorts first when descending, and only
		// Ulysses is there.
		assertEquals("B", books.find(1, 1, "shelf.room", SortOrder.DESC, false).get(0).getShelf().getRoom());
		// page 0 returns every row, and an unknown sortBy leaves the rows unordered
		assertEquals(3, books.find(0, 1, "title", SortOrder.ASC, false).size());
		assertEquals(3, books.find("unknown", SortOrder.ASC, false).size());
	}

	@Test
	void findsSortedWithinASet() {
		// Joyce and Austen match Dubliners and Emma, since Ulysses has no author; onlyActive drops
		// Emma. Descending without the status filter gives Emma, Dubliners, so page 2 of size 1 is
		// Dubliners.
		assertEquals(List.of("Dubliners"),
				titles(books.find("title", SortOrder.ASC, authors("Joyce", "Austen"), "author", true)));
		assertEquals(List.of("Dubliners"),
				titles(books.find(2, 1, "title", SortOrder.DESC, authors("Joyce", "Austen"), "author", false)));
		// An empty set applies no author filter, leaving both active books on one page of 5.
		assertEquals(List.of("Dubliners", "Ulysses"),
				titles(books.find(1, 5, "title", SortOrder.ASC, authors(), "author", true)));
	}

	@Test
	void loadsByIds() {
		List<Integer> ids = List.of(ulysses.getId(), emma.getId());
		assertEquals(2, books.load(ids, "id").size());
		// Both load and batchLoad match the ids against the id column and sort by the given order.
		assertEquals(List.of("Ulysses", "Emma"), titles(books.load(ids, "id", TITLE_DESC)));
		assertEquals(2, books.batchLoad(ids, "id").size());
		assertEquals(List.of("Emma", "Ulysses"), titles(books.batchLoad(ids, "id", TITLE_ASC)));
	}

	@Test
	void loadsThroughAReference() {
		List<Integer> shelfIds = List.of(roomA.getId());
		// SHELF_ID matches each book whose shelf id is room A's, giving Dubliners and Emma;
		// passing true keeps only the active Dubliners.
		assertEquals(2, books.load(shelfIds, SHELF_ID).size());
		assertEquals(List.of("Emma", "Dubliners"), titles(books.load(shelfIds, SHELF_ID, TITLE_DESC)));
		assertEquals(2, books.batchLoad(shelfIds, SHELF_ID).size());
		assertEquals(List.of("Dubliners", "Emma"), titles(books.batchLoad(shelfIds, SHELF_ID, TITLE_ASC)));
		assertEquals(2, books.load(roomA.getId(), SHELF_ID).size());
		assertEquals(List.of("Emma", "Dubliners"), titles(books.load(roomA.getId(), SHELF_ID, TITLE_DESC)));
		assertEquals(List.of("Dubliners"), titles(books.load(roomA.getId(), SHELF_ID, true)));
		assertEquals(List.of("Dubliners", "Emma"), titles(books.load(roomA.getId(), SHELF_ID, TITLE_ASC, false)));
	}

	@Test
	void looksUpIds() {
		// Casting the value to Object selects the overload that returns the matching row's id
		// rather than a list of books.
		assertEquals(emma.getId(), books.load("title", (Object) "Emma"));
		// Following shelf then room, the value B matches Ulysses alone.
		assertEquals(ulysses.getId(), books.load((Object) "B", new String[] { "shelf", "room" }));
	}

	@Test
	void loadsByATextColumn() {
		assertEquals(List.of("Dubliners"), titles(books.load("author", "Joyce")));
		assertEquals(List.of("Emma"), titles(books.load("title", "Emma", TITLE_DESC)));
	}

	@Test
	void loadsByConditions() {
		Condition joyce = new Condition("author", "Joyce", false);
		Condition emmaTitle = new Condition("title", "Emma", false);
		Condition inRoomA = new Condition("shelf", "A", true, new ReferenceColumn("room", false, null));
		assertEquals(emma.getId(), books.load(OperatorType.AND, null, emmaTitle).getId());
		// AND requires both conditions, and no book is by Joyce and titled Emma, so the single
		// lookup gives null.
		assertNull(books.load(OperatorType.AND, null, joyce, emmaTitle));
		// With a null status no status filter applies, so OR returns Emma and Dubliners; with
		// true, Emma drops out.
		assertEquals(List.of("Emma", "Dubliners"), titles(books.loadAll(OperatorType.OR, null, TITLE_DESC, joyce, emmaTitle)));
		assertEquals(List.of("Dubliners"), titles(books.loadAll(OperatorType.AND, true, inRoomA)));
		assertEquals(List.of("Dubliners"), titles(books.loadAll(OperatorType.OR, true, joyce, emmaTitle)));
		assertEquals(dubliners.getId(), books.load(OperatorType.OR, true, joyce, emmaTitle).getId());
		// Room A holds two books when the status is not filtered.
		assertEquals(2, books.loadAll(OperatorType.AND, null, inRoomA).size());
	}

	@Test
	void loadsByAnInClause() {
		InClause byTitle = new InClause("title", Set.of("Emma", "Ulysses"), false, null);
		assertEquals(List.of("Ulysses"), titles(books.load(byTitle, true)));
		InClause byShelf = new InClause("shelf", Set.of(roomA.getId()), true, "id");
		// byShelf matches books by room A's shelf id, giving Emma and Dubliners in descending
		// title order.
		assertEquals(List.of("Emma", "Dubliners"), titles(books.load(byShelf, TITLE_DESC, false)));
		// With projections id, title and author, each row is built through Book's constructor of
		// those three values, so fields outside them, such as pages, stay null.
		byTitle.withProjections(new LinkedHashSet<>(List.of("id", "title", "author")));
		List<Book> rows = books.load(byTitle, TITLE_ASC, false);
		assertEquals(List.of("Emma", "Ulysses"), titles(rows));
		assertEquals("Austen", rows.get(0).getAuthor());
		assertNull(rows.get(0).getPages());
	}

	@Test
	void searchesTheSearchableFields() {
		// Search matches part of a title or author: "Joy" finds Dubliners by author and "Uly"
		// finds Ulysses by title. Emma is inactive, so onlyActive hides it.
		assertEquals(List.of("Dubliners"), titles(books.search("Joy", false)));
		assertEquals(List.of("Ulysses"), titles(books.search("Uly", false)));
		assertEquals(List.of("Emma"), titles(books.search("Austen", false)));
		assertEquals(List.of(), books.search("Austen", true));
		assertEquals(List.of(), books.search("nothing", false));
		assertThrows(IllegalArgumentException.class, () -> notAnEntitySearch.getSearchedList(DataOrder.class, "A", false));
	}

	@Test
	void searchesProjectedFields() {
		List<String> projections = List.of("id", "title", "author");
		// The row is built from the listed projections, so it carries Ulysses' id; its author is
		// null in the stored row as well.
		List<Book> rows = books.search("Uly", projections, null, false);
		assertEquals(List.of("Ulysses"), titles(rows));
		assertEquals(ulysses.getId(), rows.get(0).getId());
		assertNull(rows.get(0).getAuthor());
		// maxResult 1 caps the result at one row.
		assertEquals(1, books.search("e", projections, 1, false).size());
		assertEquals(List.of(), books.search("Austen", projections, null, true));
		// isbn is not a field of Book, so this projection is rejected.
		assertThrows(IllegalArgumentException.class, () -> books.search("Uly", List.of("title", "isbn"), null, false));
	}

	@Test
	void harmlessMistakesGiveNullOrEveryRow() {
		FindByPropertyRequest request = new FindByPropertyRequest();
		request.setFieldName("pages");
		// An empty set and a null field value both give null rather than every row. An empty
		// author set filters nothing, and pageCount with a page size of 0 reports 1 page.
		request.setInSet(Set.of());
		assertNull(books.find(request));
		assertNull(books.find(new FindByFieldRequest("title", null)));
		assertEquals(3, books.find("title", SortOrder.ASC, authors(), "author", false).size());
		assertEquals(1L, books.pageCount(0, "id"));
	}
}
