package app.core.module.home.city.decoration.model;

/**
 * One row of the indexed city list, as the index bar and the title decoration see it: the text
 * it is sorted by, the letter (or header tag) it is filed under, and the title shown above the
 * first row of its section.
 */
public abstract class SectionItem {

    private String indexTag;
    private String pinyin;

    /**
     * The text turned into pinyin for sorting; null for rows that are not sorted (headers).
     */
    public abstract String getTarget();

    /**
     * Rows that keep a fixed tag (the located and hot city headers) answer false.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The title drawn above the first row of this row's section.
     */
    public String getSectionTitle() {
        return indexTag;
    }

    public boolean isShowTitle() {
        return true;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public SectionItem setIndexTag(String indexTag) {
        this.indexTag = indexTag;
        return this;
    }

    public String getPinyin() {
        return pinyin;
    }

    public SectionItem setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }
}
