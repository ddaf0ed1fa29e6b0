package app.model;

import java.util.ArrayList;

/**
 * One article from assets/articles.xml. images holds one entry per paragraph element: markup,
 * "NO_IMAGE", or null for an empty entry.
 */
public final class Article {
    private String id;
    private String title;
    private String description;
    private String titleImage;
    private String category;
    /**
     * Both lists start empty, so an article with no paragraph elements gives empty lists, not
     * null.
     */
    private ArrayList<String> paragraphs = new ArrayList<>();
    /**
     * images can be longer than paragraphs. BrowsingTest expects four image entries against three
     * paragraphs for basics_steady.
     */
    private ArrayList<String> images = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The name of the title image, the file img/NAME.webp in the assets.
     */
    public String getImageName() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * This returns the list itself, so changes made through it change the article.
     */
    public ArrayList<String> getParagraphs() {
        return paragraphs;
    }

    /**
     * The passed list is stored as it is, not copied.
     */
    public void setParagraphs(ArrayList<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
