/*
 * Describes a walkthrough screen that Gson fills from the JSON keys id, type, pages, campaign,
 * is_loop_enabled and are_indicators_visible, and that can be written to and rebuilt from an
 * Android Parcel. Pages stay as raw NetGenericPageData until getPages first runs. That call
 * converts them through the inherited toPageItem and caches the result. The parcel constructor and
 * writeToParcel must read and write the fields in one shared order.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.mapper.page.BasePageMapper;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.InjectedScreenType;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;

import java.util.ArrayList;
import java.util.List;

public class WalkthroughResponse extends BasePageMapper implements Parcelable {
    public static final Creator<WalkthroughResponse> CREATOR = new Creator<WalkthroughResponse>() {
        @Override
        public WalkthroughResponse createFromParcel(Parcel in) {
            return new WalkthroughResponse(in);
        }

        @Override
        public WalkthroughResponse[] newArray(int size) {
            return new WalkthroughResponse[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String rawType;
    @SerializedName("pages")
    private List<NetGenericPageData> pages;
    /**
     * Transient, so Gson never fills it; it is null after parsing or unparceling and is built on
     * the first getPages call.
     */
    private transient ArrayList<PageItem> pageItems;
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("is_loop_enabled")
    private boolean loopEnabled;

    @SerializedName("are_indicators_visible")
    private boolean indicatorsVisible;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: id, raw type, pages, loop
     * flag, indicators flag, campaign. Any change on one side must be made on the other.
     */
    public WalkthroughResponse(Parcel in){
        id = in.readString();
        rawType = in.readString();
        pages = new ArrayList<>();
        // Replaces the empty list above; the result is null if the writer wrote a null list.
        pages = in.createTypedArrayList(NetGenericPageData.CREATOR);
        loopEnabled = in.readByte() != 0;
        indicatorsVisible = in.readByte() != 0;

        campaign  = (Campaign) in.readSerializable();

    }

    public boolean areIndicatorsVisible() {
        return indicatorsVisible;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public String getId() {
        return id;
    }

    /**
     * Pages whose conversion throws ValidationException are printed and skipped, so five raw pages
     * with one bad page yield four items in their original order. Later calls return the same
     * cached list instance.
     */
    public List<PageItem> getPages() {
        if (pageItems != null)
            return pageItems;
        pageItems = new ArrayList<>();
        for(NetGenericPageData page : pages){
            try {
                pageItems.add(this.toPageItem(page));
            } catch (ValidationException e){
                e.printStackTrace();
            }
        }
        return pageItems;
    }

    public String getRawType() {
        return rawType;
    }

    public InjectedScreenType getType(){
        return InjectedScreenType.getByApiName(rawType);
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(rawType);
        dest.writeTypedList(pages);
        // Each boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (loopEnabled ? 1 : 0));
        dest.writeByte((byte) (indicatorsVisible ? 1 : 0));
        dest.writeSerializable(campaign);
    }
}
