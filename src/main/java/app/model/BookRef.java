/*
 * Holds a single BookInfo in a final field, passed as one object.
 */
package app.model;

import app.dict.model.BookInfo;

public class BookRef {
    public final BookInfo book;

    public BookRef(BookInfo bookInfo) {
        this.book = bookInfo;
    }
}
