/*
 * Maps a campaign type constant to how it is shown and opened: an icon, the activity class to
 * launch, a bordered background drawable and a resolved color. Each of the four types (enroll,
 * live, ticket, vote) has a case in every method, and any other type gets the method's starting
 * default.
 */
package com.sylatia.android_10000care.helper;

import android.content.Context;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.EnrollActivity;
import com.sylatia.android_10000care.activity.LiveActivity;
import com.sylatia.android_10000care.activity.TicketActivity;
import com.sylatia.android_10000care.activity.VoteActivity;
import com.sylatia.android_10000care.config.Constant;

public class ResourceHelper {

    /**
     * The default is the enroll icon, so an unknown type looks the same as an enroll campaign.
     */
    public static  int getImgResIdByCampaignType(int type) {
        int resId = R.mipmap.ic_enroll;
        switch (type) {
            case Constant.CAMPAIGN_TYPE_ENROLL:
                resId = R.mipmap.ic_enroll;
                break;
            case Constant.CAMPAIGN_TYPE_LIVE:
                resId = R.mipmap.ic_live;
                break;
            case Constant.CAMPAIGN_TYPE_TICKET:
                resId = R.mipmap.ic_ticket;
                break;
            case Constant.CAMPAIGN_TYPE_VOTE:
                resId = R.mipmap.ic_vote;
                break;
        }
        return resId;
    }

    /**
     * An unknown type also falls back to EnrollActivity, so callers always get a class to open.
     */
    public static Class getIntentClassByCampaignType(int type) {
        Class cls = EnrollActivity.class;
        switch (type) {
            case Constant.CAMPAIGN_TYPE_ENROLL:
                cls = EnrollActivity.class;
                break;
            case Constant.CAMPAIGN_TYPE_LIVE:
                cls = LiveActivity.class;
                break;
            case Constant.CAMPAIGN_TYPE_TICKET:
                cls = TicketActivity.class;
                break;
            case Constant.CAMPAIGN_TYPE_VOTE:
                cls = VoteActivity.class;
                break;
        }
        return cls;
    }

    /**
     * Despite its name, colorId holds a drawable id. The blue border default matches none of the
     * four cases, so only unknown types get it.
     */
    public static int getDrawableByCampaignType(int type) {
        int colorId = R.drawable.tv_border_blue;
        switch (type) {
            case Constant.CAMPAIGN_TYPE_ENROLL:
                colorId = R.drawable.tv_border_yellow;
                break;
            case Constant.CAMPAIGN_TYPE_LIVE:
                colorId = R.drawable.tv_border_green;
                break;
            case Constant.CAMPAIGN_TYPE_TICKET:
                colorId = R.drawable.tv_border_red;
                break;
            case Constant.CAMPAIGN_TYPE_VOTE:
                colorId = R.drawable.tv_border_vote;
                break;
        }
        return colorId;
    }

    /**
     * Unlike the other methods, this returns the resolved color value rather than a resource id,
     * which is why it needs a Context. Unknown types get tvBlue.
     */
    public static int getColorByCampaignType(Context context, int type) {
        int colorId = R.color.tvBlue;
        switch (type) {
            case Constant.CAMPAIGN_TYPE_ENROLL:
                colorId = R.color.tvYellow;
                break;
            case Constant.CAMPAIGN_TYPE_LIVE:
                colorId = R.color.tvGreen;
                break;
            case Constant.CAMPAIGN_TYPE_TICKET:
                colorId = R.color.tvRed;
                break;
            case Constant.CAMPAIGN_TYPE_VOTE:
                colorId = R.color.tvVote;
                break;
        }
        return context.getResources().getColor(colorId);
    }

}
