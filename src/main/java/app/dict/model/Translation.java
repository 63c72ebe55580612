/*
 * Immutable meaning of a word: part of speech plus a Chinese and an other-language description and
 * translation. WordEntry.translateCN reads pos and tranCn.
 */
package app.dict.model;

public class Translation {
	public final String pos; // 词性
	public final String descCn; // 释义
	public final String tranCn; // 译文
	public final String descOther;
	public final String tranOther;
	
	public Translation(String pos, String descCn, String tranCn, String descOther, String tranOther) {
		this.pos = pos;
		this.descCn = descCn;
		this.tranCn = tranCn;
		this.descOther = descOther;
		this.tranOther = tranOther;
	}
}
