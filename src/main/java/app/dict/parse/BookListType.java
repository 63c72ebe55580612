/*
 * Gson type token for reading a JSON array into an ArrayList of BookInfo.
 */
package app.dict.parse;

import app.dict.model.BookInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BookListType extends TypeToken<ArrayList<BookInfo>> {

    public BookListType(ParserHolder parserHolder) {
    }
}
