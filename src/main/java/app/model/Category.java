/*
 * A plain holder for a category's title, description, slug, image and main category. Either the
 * five-argument constructor sets every field at once, or the empty constructor leaves them all
 * null for the setters to fill one by one.
 */
package app.model;

/**
 * One category from assets/categories.xml, or the favourites category that FavoritesManager adds.
 */
public final class Category {
    private String title;
    private String description;
    private String slug;
    private String image;
    private String mainCategory;

    public Category() {
    }

    /**
     * Arguments are stored exactly as given, with no null or empty checks.
     */
    public Category(String title, String description, String slug, String image, String mainCategory) {
        this.title = title;
        this.description = description;
        this.slug = slug;
        this.image = image;
        this.mainCategory = mainCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }
}
