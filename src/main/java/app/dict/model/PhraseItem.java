/*
 * Immutable pair of a phrase and its Chinese counterpart, kept in WordEntry.phrases.
 */
package app.dict.model;

public class PhraseItem {
	public final String pContent;
	public final String pCn;
	
	public PhraseItem(String pContent, String pCn) {
		this.pContent = pContent;
		this.pCn = pCn;
	}
}
