/*
 * Builds a fixed WalkthroughResponse from an inline JSON string, for use where no server reply is
 * wanted. getMockResponse parses the text with a freshly configured Gson on every call, and
 * getObservableMockResponse wraps that result in a one-item Observable. The JSON uses the same
 * keys that WalkthroughResponse maps with @SerializedName. If one of those names changes there,
 * the matching key here must change too. Otherwise Gson ignores the old key and the field keeps
 * its default, false for the flags and null for objects.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough.mock;

import io.reactivex.Observable;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.utils.Iso8601DateAdapter;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;

import java.util.Date;

/**
 * Holds only static methods and keeps no state, so every call parses the JSON again and hands back
 * a new object.
 */
public class WalkthroughMockResponse {

/**
 * Returns a walkthrough with looping and indicators turned on, a campaign with variant_id 99, and
 * five pages. A parse error is not caught here and reaches the caller as the exception Gson
 * throws. Pages that fail conversion later surface only when getPages runs on the result, not
 * during this parse.
 */
public static WalkthroughResponse getMockResponse(){
    // The pages have index values -5, -4, 5, 6 and 7, with type image_as_background for the first,
    // image_with_text_atop for the next three and image_with_text_below for the last. They keep
    // this array order in the parsed list; nothing here sorts them by index. Several values put
    // two choices in one string separated by a pipe, such as the close button alignment and, from
    // the second page on, the action type and item. The first page uses OPEN_URL as its action
    // type and has no header or description block.
    String mockResponseJson = "{\n" +
            "  \"id\": \"some_id2\",\n" +
            "  \"type\": \"walkthrough\",\n" +
            "  \"is_loop_enabled\": true,\n" +
            "  \"are_indicators_visible\": true,\n" +
            "  \"campaign\": {\n" +
            "    \"variant_id\": 99,\n" +
            "    \"hash_id\": \"some_hash\",\n" +
            "    \"title\": \"title\",\n" +
            "    \"type\": \"type\"\n" +
            "  },\n" +
            "  \"pages\": [\n" +
            "    {\n" +
            "      \"index\": -5,\n" +
            "      \"type\": \"image_as_background\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://www.hdwallback.net/wp-content/uploads/2017/11/4k-Nature-Wallpaper-dog-images-2048x2048.jpg\"\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text1\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"OPEN_URL\",\n" +
            "        \"item\": \"http://wp.pl/\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": -4,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/04/wallpaper.wiki-Funny-ipad-images-2048x2048-PIC-WPD0012184.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 5,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://cdn.hasselblad.com/ac37ce86f144e6bd4c4dede9eece3c6df3c1ea97_sample-author-h6d-50c-sample1.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 6,\n" +
            "      \"type\": \"image_with_text_atop\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/05/wallpaper.wiki-All-New-HD-Images-Free-Download-PIC-WPE0013042.jpg\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text2\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"index\": 7,\n" +
            "      \"type\": \"image_with_text_below\",\n" +
            "      \"background\": {\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"alpha\": 0.9\n" +
            "      },\n" +
            "      \"image\": {\n" +
            "        \"url\": \"https://cdn101.picsart.com/208858007001202.jpg?r1024x1024\"\n" +
            "      },\n" +
            "      \"header\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 0.4,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 18\n" +
            "      },\n" +
            "      \"description\": {\n" +
            "        \"text\": \"Sample text\",\n" +
            "        \"alpha\": 1,\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"size\": 21\n" +
            "      },\n" +
            "      \"button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"text\": \"Sample text3\",\n" +
            "        \"text_color\": \"#ffffff\",\n" +
            "        \"color\": \"#123456\",\n" +
            "        \"corner_radius\": 20\n" +
            "      },\n" +
            "      \"close_button\": {\n" +
            "        \"is_enabled\": true,\n" +
            "        \"alignment\": \"left | right\"\n" +
            "      },\n" +
            "      \"action\": {\n" +
            "        \"type\": \"url | deep_link\",\n" +
            "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
            "      }\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    // format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
    GsonBuilder gsonBuilder = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .registerTypeAdapter(Date.class, new Iso8601DateAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient();
    // The date format and Iso8601DateAdapter affect only Date values, and no value in this JSON is
    // a date. IDENTITY naming uses Java field names as keys, which matters only for fields without
    // @SerializedName; in WalkthroughResponse the one such field, pageItems, is transient and
    // skipped. Because WalkthroughResponse declares no no-argument constructor, Gson creates the
    // instance without running a constructor, so only the mapped fields get values. Lenient mode
    // lets the parser accept looser syntax, which this well-formed text does not need.
    return (WalkthroughResponse) gsonBuilder.create().fromJson(mockResponseJson, WalkthroughResponse.class);

}

    /**
     * getMockResponse is evaluated before Observable.just receives it. A parse failure therefore throws from
     * this call, not through the returned object.
     */
    public static Observable<WalkthroughResponse> getObservableMockResponse(){
        // Observable.just emits that one object to each subscriber and then completes, so every
        // subscriber of the returned Observable receives the same instance.
        return Observable.just(getMockResponse());
    }
}
