/*
 * Stores the user's favourite article IDs as a JSON file in the app's private files directory and
 * reads them back. It also turns XML assets into Category and Article lists. The favourites file
 * is a JSON array of objects, each holding one ID under articleIdKey; the read and write helpers
 * mirror each other. Both XML parsers walk pull-parser events while keeping a current model object
 * and the last text seen. A TEXT event stores that text, and the matching END_TAG copies it into a
 * field. The parsers catch every exception and keep the partly filled list, while loadFavourites
 * rethrows I/O errors unchecked.
 */
package app.main;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import app.model.Article;
import app.model.Category;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlin.text.StringsKt;

public final class ArticleRepository {

    /**
     * Used for both writing and reading. If it is changed, entries in files written earlier are
     * read back as empty strings.
     */
    private static String articleIdKey = "ARTICLE_DI";

    private ArticleRepository() {
    }

    public static final ArticleRepository instance = new ArticleRepository();

    /**
     * Reads one JSON object and returns the value stored under articleIdKey, or "" if the key is
     * missing. Other names are skipped; if the key appears twice, the last value wins.
     */
    @NotNull
    private final String readArticleId(@NotNull JsonReader reader) throws java.io.IOException {
        String articleID = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (Intrinsics.areEqual(name, articleIdKey)) {
                articleID = reader.nextString();
                Intrinsics.checkNotNullExpressionValue(articleID, "reader.nextString()");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return articleID;
    }

    /**
     * Expects a JSON array of objects at the reader's position. For example,
     * [{key:"a1"},{other:1}] gives ["a1", ""].
     */
    @NotNull
    private final ArrayList<String> readIdList(@NotNull JsonReader reader) throws java.io.IOException {
        ArrayList<String> arrayList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(readArticleId(reader));
        }
        reader.endArray();
        return arrayList;
    }

    /**
     * Writes the one-field object that readArticleId expects.
     */
    private final void writeArticleId(@NotNull JsonWriter writer,
                                      @NotNull String articleID) throws java.io.IOException {
        writer.beginObject();
        writer.name(articleIdKey).value(articleID);
        writer.endObject();
    }

    private final void writeIdList(@NotNull JsonWriter writer,
                                   @NotNull ArrayList<String> favouriteArticles) throws java.io.IOException {
        writer.beginArray();
        for (String articleID : favouriteArticles) {
            Intrinsics.checkNotNullExpressionValue(articleID, "articleID");
            writeArticleId(writer, articleID);
        }
        writer.endArray();
    }

    /**
     * Uses UTF-8 to match loadFavourites. Closing the JsonWriter flushes it and also closes the
     * wrapped stream.
     */
    private final void writeIds(@NotNull OutputStream out,
                                @Nullable ArrayList<String> arrayList) throws java.io.IOException {
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.setIndent("  ");
        writeIdList(writer, arrayList);
        writer.close();
    }

    /**
     * Reads the file from the app's files directory. A missing file gives a new empty list, while
     * a file that is present but malformed makes the call throw.
     */
    @NotNull
    public final ArrayList<String> loadFavourites(@NotNull Context context,
                                                  @NotNull String filename) {
        ArrayList<String> arrayList;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filename, "filename");
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            return new ArrayList<>();
        } else {
            try {
                FileInputStream in = new FileInputStream(file);
                JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
                // Holds the parse error so that closeFinally can close the reader without hiding
                // that error behind a failure on close.
                Throwable failure = null;

                try {
                    arrayList = readIdList(reader);
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, failure);
                }

                return arrayList;
            } catch (IOException e) {
                // The method declares no exceptions, so I/O errors pass through unchecked.
                throw rethrow(e);
            }
        }
    }

    /**
     * Appends to the caller's list and never clears it. Tag names are compared without regard to
     * case. A Category is made at each <category> start tag, and each child end tag gives it the
     * text last seen. A child element with no text of its own receives whatever text came before
     * it.
     */
    public final void parseCategories(@NotNull Context context, @NotNull String xmlAssetName,
                                      @NotNull ArrayList<Category> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(xmlAssetName, "xmlAssetName");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        String text = null;
        Category category = null;
        try (InputStream inputXml = context.getAssets().open(xmlAssetName)) {
            Intrinsics.checkNotNullExpressionValue(inputXml, "context.assets.open(xmlAssetName)");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            Intrinsics.checkNotNullExpressionValue(factory, "newInstance()");
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            Intrinsics.checkNotNullExpressionValue(parser, "factory.newPullParser()");
            parser.setInput(inputXml, null);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events; only the tag cases use it.
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        if (StringsKt.equals(name, "category", true)) {
                            category = new Category();
                        }
                    }
                    break;
                    case XmlPullParser.TEXT: {
                        text = parser.getText();
                        // Only whitespace that exactly matches this newline-and-two-tabs indent is
                        // discarded. Other whitespace runs between tags are kept as text.
                        if (Intrinsics.areEqual(text, "\n\t\t")) {
                            text = null;
                        }
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        if (StringsKt.equals(name, "category", true)) {
                            // If a field or end tag comes before any <category>, this throws. The
                            // catch below then stops parsing, and the categories already added
                            // stay in the list.
                            Intrinsics.checkNotNull(category);
                            // The variable still points at the added object until the next
                            // <category> start. A stray field tag after this point would change a
                            // category that is already in the list.
                            arrayList.add(category);
                        } else if (StringsKt.equals(name, "title", true)) {
                            Intrinsics.checkNotNull(category);
                            category.setTitle(text);
                        } else if (StringsKt.equals(name, "description", true)) {
                            Intrinsics.checkNotNull(category);
                            category.setDescription(text);
                        } else if (StringsKt.equals(name, "slug", true)) {
                            Intrinsics.checkNotNull(category);
                            category.setSlug(text);
                        } else if (StringsKt.equals(name, "image", true)) {
                            Intrinsics.checkNotNull(category);
                            category.setImage(text);
                        } else if (StringsKt.equals(name, "mainCategory", true)) {
                            Intrinsics.checkNotNull(category);
                            category.setMainCategory(text);
                        }
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (final Exception e) {
            // A missing asset, malformed XML or a failed null check ends up here. The asset stream
            // has already been closed by try-with-resources.
            e.printStackTrace();
        }
        return;
    }

    /**
     * Works like parseCategories, and also appends to the caller's list. At the start of
     * <paragraphs> and <images>, new lists are created. They are attached to the current article
     * at the matching end tag, so a container must lie inside an <article>.
     */
    public final void parseArticles(@NotNull Context context, @NotNull String xmlAssetName,
                                    @NotNull ArrayList<Article> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(xmlAssetName, "xmlAssetName");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        String text = null;
        Article article = null;
        ArrayList<String> paragraphs = null;
        String paragraphPrevType = null;
        ArrayList<String> images = null;
        try (InputStream inputXml = context.getAssets().open(xmlAssetName)) {
            Intrinsics.checkNotNullExpressionValue(inputXml, "context.assets.open(xmlAssetName)");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            Intrinsics.checkNotNullExpressionValue(factory, "newInstance()");
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            Intrinsics.checkNotNullExpressionValue(parser, "factory.newPullParser()");
            parser.setInput(inputXml, null);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        if (StringsKt.equals(name, "article", true)) {
                            article = new Article();
                        } else if (StringsKt.equals(name, "paragraphs", true)) {
                            paragraphs = new ArrayList<>();
                        } else if (StringsKt.equals(name, "images", true)) {
                            images = new ArrayList<>();
                        } else if (StringsKt.equals(name, "paragraph", true)) {
                            // The attribute is read at the start tag because the end tag carries
                            // no attributes. It is null when the paragraph has no type attribute.
                            paragraphPrevType = parser.getAttributeValue(null, "type");
                        }
                    }
                    break;
                    case XmlPullParser.TEXT: {
                        text = parser.getText();
                        if (Intrinsics.areEqual(text, "\n\t\t")) {
                            text = null;
                        }
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        if (StringsKt.equals(name, "article", true)) {
                            Intrinsics.checkNotNull(article);
                            arrayList.add(article);
                        } else if (StringsKt.equals(name, "title", true)) {
                            Intrinsics.checkNotNull(article);
                            // A null text here throws and is caught below. That stops the whole
                            // parse and keeps only the articles added so far.
                            Intrinsics.checkNotNull(text);
                            article.setTitle(text);
                        } else if (StringsKt.equals(name, "description", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(text);
                            article.setDescription(text);
                        } else if (StringsKt.equals(name, "titleimage", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(text);
                            article.setTitleImage(text);
                        } else if (StringsKt.equals(name, "paragraph", true)) {
                            // Typed paragraphs are only kept when they are headers.
                            if (paragraphPrevType != null) {
                                if (StringsKt.equals(paragraphPrevType, "header", true)) {
                                    Intrinsics.checkNotNull(paragraphs);
                                    // Here text is not null-checked, so a header with no text is
                                    // stored as "<strong>null</strong>".
                                    paragraphs.add("<strong>" + text + "</strong>");
                                }
                            } else {
                                Intrinsics.checkNotNull(paragraphs);
                                Intrinsics.checkNotNull(text);
                                paragraphs.add(text);
                            }
                            // Reset so that a following paragraph with no type is not handled as
                            // typed.
                            paragraphPrevType = null;
                        } else if (StringsKt.equals(name, "paragraphs", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(paragraphs);
                            article.setParagraphs(paragraphs);
                        } else if (StringsKt.equals(name, "image", true)) {
                            // Each <image> adds exactly one entry, so positions stay in step with
                            // the elements. For example, "a.jpg" is stored, but an empty text or
                            // one with a newline is stored as null.
                            if (text != null && text.length() > 0 && !StringsKt.contains(text, "\n", false)) {
                                Intrinsics.checkNotNull(images);
                                images.add(text);
                            } else {
                                Intrinsics.checkNotNull(images);
                                images.add(null);
                            }
                        } else if (StringsKt.equals(name, "images", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(images);
                            article.setImages(images);
                        } else if (StringsKt.equals(name, "category", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(text);
                            article.setCategory(text);
                        } else if (StringsKt.equals(name, "id", true)) {
                            Intrinsics.checkNotNull(article);
                            Intrinsics.checkNotNull(text);
                            article.setId(text);
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (final Exception e) {
            // The asset stream is closed and the exception is printed. The list keeps every
            // article completed before the failure.
            e.printStackTrace();
        }
        return;
    }

    /**
     * Always writes to "favouriteArticles.json", so loadFavourites must be given that name to read
     * these IDs back. FileOutputStream truncates the old file. A write error is printed, and the
     * file may then be partly written.
     */
    public final void saveFavourites(@NotNull Context context,
                                     @NotNull ArrayList<String> favouriteArticles) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(favouriteArticles, "favouriteArticles");
        File file = new File(context.getFilesDir(), "favouriteArticles.json");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            writeIds(out, favouriteArticles);
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }

    /**
     * The cast to T has no effect at runtime because of erasure, so a checked exception is thrown
     * without being declared. The method never returns; its return type only lets callers write
     * throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
