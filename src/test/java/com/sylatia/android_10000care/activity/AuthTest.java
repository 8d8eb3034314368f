/*
 * Fills in and submits the disabled-person and organisation certification screens against the
 * local server, then opens a fresh screen for the stored record to see what the server kept. Each
 * screen takes its record id in the id extra; 0 is used for a new record, and the read-back uses
 * the id the test expects the server to assign. Pickers are confirmed through the latest
 * AlertDialog, tags through the DialogPlus grid, and the licence photo through a faked picker
 * result. addressShown ties the stored area and address to the yellow-pages detail and the map
 * screen it starts.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class AuthTest extends ScreenTest {

    /**
     * The same click-then-settle as AccountScreensTest.tap, but on a view, for fields the screens
     * expose directly.
     */
    static void tap(android.view.View v) throws Exception {
        v.performClick();
        settle();
    }

    /**
     * Confirms whichever AlertDialog opened last, keeping its pickers at whatever values they open
     * with.
     */
    static void confirmPicker() throws Exception {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Each required field left empty is refused with its toast; then the record is added and read back. */
    @Test
    public void disabledPersonSubmittedAndReadBack() throws Exception {
        login("zhangsan", "123456");
        DpAuthActivity a = Robolectric.buildActivity(DpAuthActivity.class, new Intent().putExtra("id", "0")).setup().get();
        settle();
        // Each tap reports only the first missing field, so the 20-digit number is refused first
        // and the area next.
        tap(a.btnAction);
        assertEquals("请填写20位编号", ShadowToast.getTextOfLatestToast());
        a.etDpNo.setText("31010119900101123401");
        tap(a.btnAction);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        tap(a.llArea);
        confirmPicker();
        tap(a.btnAction);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the button shows the under-review label.
        assertEquals("待审核", a.btnAction.getText().toString());
        assertFalse(a.btnAction.isEnabled()); // under review: no second submission

        // Read back by id 1, the id the test expects this new record to get; the number field is
        // locked as well as the button.
        DpAuthActivity b = Robolectric.buildActivity(DpAuthActivity.class, new Intent().putExtra("id", "1")).setup().get();
        settle();
        assertEquals("31010119900101123401", b.etDpNo.getText().toString());
        assertEquals("黄浦区南京东路街道", b.tvArea.getText().toString());
        assertFalse(b.etDpNo.isEnabled());
        assertFalse(b.btnAction.isEnabled());
    }

    /** Genre, labels (by id), area and licence photo go to service_organization/add and come back. */
    @Test
    public void organisationSubmittedAndReadBack() throws Exception {
        login("zhangsan", "123456");
        OrgAuthActivity a = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "0")).setup().get();
        settle();
        a.etOrgTitle.setText("幸福助残小站");
        a.etContact.setText("021-55550000");
        tap(a.findViewById(R.id.tv_genre));
        confirmPicker();
        tap(a.findViewById(R.id.tv_tag));
        // DialogPlus puts its grid on the activity's decor view, so it is found from the window
        // root and not from the content layout.
        GridView grid = a.getWindow().getDecorView().getRootView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        for (int pos : new int[]{6, 4}) grid.performItemClick(grid.getChildAt(pos), pos, pos);
        // The shown label joins the chosen tags with 、, while the reloaded screen shows the stored
        // ones joined by a comma.
        assertEquals("就业创业、教育培训", a.tvTag.getText().toString());
        tap(a.llArea);
        confirmPicker();
        a.etStreet.setText("外滩街道");
        a.etAddress.setText("福州路88号");
        tap(a.btnUpload);
        // A real 8x8 PNG is written to a temp file so the upload sends an image that decodes.
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload button starts its picker with a plain startActivity, so the result is
        // delivered for the next started intent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(a.btnSubmit);
        assertEquals("待审核", a.btnSubmit.getText().toString());

        // id 4 is the id the test expects the new organisation to get.
        OrgAuthActivity b = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "4")).setup().get();
        settle();
        assertEquals("幸福助残小站", b.etOrgTitle.getText().toString());
        assertEquals("康复机构", b.tvGenre.getText().toString());
        assertEquals("就业创业,教育培训", b.tvTag.getText().toString());
        assertEquals("黄浦区", b.tvArea.getText().toString());
        // The licence url is checked only by its /files/ segment, and the url itself is the
        // failure message.
        assertTrue(b.licenceUrl, b.licenceUrl.contains("/files/"));
        assertFalse(b.btnSubmit.isEnabled());
        // The detail address joins the city, the chosen area, the street and the address typed
        // above.
        assertEquals("上海市黄浦区外滩街道福州路88号", addressShown("4"));
    }

    /** A changed area moves the organisation's address in its yellow-pages detail and on its map. */
    @Test
    public void organisationAreaChangedMovesItsAddress() throws Exception {
        login("lisi", "654321");
        // lisi's organisation 1 is edited; the first column of the area picker is moved before
        // confirming.
        OrgAuthActivity a = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "1")).setup().get();
        settle();
        tap(a.llArea);
        ViewGroup levels = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom);
        ((NumberPicker) ((ViewGroup) levels.getChildAt(0)).getChildAt(0)).setValue(5); // 虹口区
        confirmPicker();
        tap(a.btnSubmit);
        // The area changed while the street and address kept their stored values.
        assertEquals("上海市虹口区南京东路街道南京东路100号", addressShown("1"));
    }

    /** A tag that the detail preselected, ticked off in the tag dialog, leaves the label and the submitted tags. */
    @Test
    public void organisationPreselectedTagTickedOff() throws Exception {
        login("lisi", "654321");
        OrgAuthActivity a = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "1")).setup().get();
        settle();
        // The detail preloads the tags, so the dialog opens with both ticked and tapping position
        // 0 unticks one.
        assertEquals("专业助残,公共服务", a.tvTag.getText().toString());
        tap(a.findViewById(R.id.tv_tag));
        GridView grid = a.getWindow().getDecorView().getRootView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 专业助残
        assertEquals("公共服务", a.tvTag.getText().toString());
        tap(a.btnSubmit);
        // A fresh screen shows that the submitted tags no longer include the unticked one.
        OrgAuthActivity b = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "1")).setup().get();
        settle();
        assertEquals("公共服务", b.tvTag.getText().toString());
    }

    /** A licence photo that its provider gives no file path for is refused; an upload that gets no reply ends its progress with a toast. */
    @Test
    public void licenceWithoutAPathIsRefusedAndAFailedUploadIsTold() throws Exception {
        login("zhangsan", "123456");
        OrgAuthActivity a = Robolectric.buildActivity(OrgAuthActivity.class, new Intent().putExtra("id", "0")).setup().get();
        settle();
        for (boolean withRow : new boolean[]{false, true}) {
            tap(a.btnUpload);
            // The provider from AccountScreensTest is reused, so the organisation screen meets the
            // same empty cursor and null row.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(AccountScreensTest.photoWithoutPath(withRow)));
            assertEquals("文件地址错误", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        tap(a.btnUpload);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/seed/files/avatar.png"))));
        BackendServer.stop(); // no network
        tap(a.btnSubmit);
        assertEquals("图片上传失败,请重试!", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be dismissed after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The address in the organisation's yellow-pages detail, checked to be the one its map screen gets. */
    static String addressShown(String id) throws Exception {
        // The detail screen loads after setup; tapping the address must start the map screen with
        // the same text in its detail extra.
        YellowPageDetailActivity detail = Robolectric.buildActivity(YellowPageDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        settle();
        detail.tvAddress.performClick();
        assertEquals(detail.tvAddress.getText().toString(), shadowOf(detail).getNextStartedActivity().getStringExtra("detail"));
        return detail.tvAddress.getText().toString();
    }
}
