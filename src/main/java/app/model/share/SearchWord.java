/*
 * Holds one recommended search word.
 */
package app.model.share;

/**
 * 推荐搜索词
 */
public class SearchWord {
    public String word;
}
