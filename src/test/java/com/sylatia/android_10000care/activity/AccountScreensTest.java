/*
 * Drives the login, register, password, settings, personal-information and mine screens through
 * Robolectric against the local BackendServer that ScreenTest starts for each test. Assertions
 * read toasts, result codes, the stored login and what the server kept. Each step clicks a view
 * and then calls settle, so the app's HTTP replies are handled on the main looper before the
 * latest toast or dialog is read. Tests that need a user log in through the base class first. The
 * SMS code is read from what the server prints, and uploads are counted in its upload directory.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonParser;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.fragment.HomeMineFragment;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.widget.zxing.activity.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The account screens and the mine page against the stand-in server. */
public class AccountScreensTest extends ScreenTest {

    /**
     * Replaces the whole field text in one call; the cast fails with ClassCastException if the id
     * is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settling after the click means a tap that sends a request returns only once its reply has
     * been handled, so a toast read next comes from that reply and not only from the input check.
     */
    static void tap(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Only the most recent toast is read; an earlier step's toast stays the latest until another
     * is shown or ShadowToast.reset clears it, which is why some tests reset before the step they
     * check.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins the stored bottom-bar titles with single spaces and trims the trailing one, e.g. four
     * menus give "新闻 活动 众筹 我的"; comparing it before and after a step shows whether a sync was
     * saved.
     */
    static String menuTitles() {
        StringBuilder s = new StringBuilder();
        for (Menu m : MenuHelper.getSelectedMenuList(RuntimeEnvironment.getApplication())) {
            s.append(m.getTitle()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * list returns null when the directory does not exist yet, which counts as zero, so a first
     * upload moves the count from 0 to 1.
     */
    static int uploads() {
        String[] files = BackendServer.UPLOAD_DIR.list();
        return files == null ? 0 : files.length;
    }

    /** Sends the SMS code from the screen and reads it from the stand-in's log line. */
    static String sendCode(Activity a) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped only around the tap and restored in finally, so a failing tap
        // doesn't leave later output captured in the buffer.
        System.setOut(new PrintStream(log, true));
        try {
            tap(a, R.id.btn_send_verify_code);
        } finally {
            System.setOut(out);
        }
        // Matches a line like "code for <phone> (usefor <one digit>): <digits>" and takes the
        // digits after the colon as the code.
        Matcher m = Pattern.compile("code for \\d+ \\(usefor \\d\\): (\\d+)").matcher(log.toString());
        // The captured log is the failure message, so a missing code shows what the server printed
        // instead.
        assertTrue(log.toString(), m.find());
        return m.group(1);
    }

    @Test
    public void loginChecksTheInputShowsTheServersErrorThenStoresTheUserAndSyncsTheBar() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Taken while logged out, so the last assertions can show that the login replaced the bar
        // with the user's menus.
        String before = menuTitles();
        // The input checks fire one per tap, in order: empty account, empty password, a password
        // under six characters; only after all three pass is the server asked.
        tap(a, R.id.btn_login);
        assertEquals("请填写用户名或手机号", toast());
        type(a, R.id.et_account, "zhangsan");
        tap(a, R.id.btn_login);
        assertEquals("请填写密码", toast());
        type(a, R.id.et_password, "12345");
        tap(a, R.id.btn_login);
        assertEquals("密码至少6位", toast());
        type(a, R.id.et_password, "111111");
        tap(a, R.id.btn_login);
        // A wrong password is refused by the server's reply and must leave the screen open.
        assertEquals("账号或密码错误", toast());
        assertFalse(a.isFinishing());

        // With the right password the screen finishes with RESULT_OK, the user is stored, the
        // account is saved under key_account and the menu bar is synced.
        type(a, R.id.et_password, "123456");
        tap(a, R.id.btn_login);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(CommonHelper.checkLogin());
        assertEquals("zhangsan", HaoConnect.getString("key_account"));
        assertFalse(before.equals(menuTitles()));
        assertEquals("新闻 活动 众筹 我的", menuTitles());
    }

    @Test
    public void loginTapsDialTheServiceAndSwitchTheEnvironment() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a, R.id.tv_service_contact);
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
        // Eight taps on the left and right buttons in this fixed order open the environment
        // dialog; choosing its item 1 and confirming sets the url preference to test.
        for (char c : "LLRRLRRL".toCharArray()) tap(a, c == 'L' ? R.id.btn_left : R.id.btn_right);
        MaterialDialog env = (MaterialDialog) ShadowDialog.getLatestDialog();
        env.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        env.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("test", HaoConnect.getString("url"));
        // Leaving without logging in gives RESULT_CANCELED.
        tap(a, R.id.ib_back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void showPasswordHidesItAgainOnLoginAndReset() throws Exception {
        // Both screens use the same view ids, so one loop covers each; the class name is the
        // failure message so the failing screen is named.
        for (Class<? extends Activity> type : Arrays.asList(LoginActivity.class, ForgetPasswordActivity.class)) {
            Activity a = Robolectric.buildActivity(type).setup().get();
            EditText password = a.findViewById(R.id.et_password);
            tap(a, R.id.ib_show_password);
            assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            tap(a, R.id.ib_show_password);
            assertTrue(type.getName(), password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void menuSyncSavesOnlyAFullBar() {
        String before = menuTitles();
        // With bar3 set to 999 the test expects the bar not to count as full, so nothing is saved
        // and the titles must match those taken before.
        MenuHelper.syncMenuFromServer(RuntimeEnvironment.getApplication(), HaoResult.instanceModel(new JsonParser().parse(
                "{\"bar1\":10,\"bar2\":30,\"bar3\":999,\"bar4\":80,\"barMore\":\"[20,50,150,90,120,160]\"}"), 0, "", null));
        assertEquals(before, menuTitles());
    }

    @Test
    public void registerWithTheSmsCodeHandsPhoneAndPasswordBackToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_register_now);
        // The intent LoginActivity started for a result builds RegisterActivity and is later used
        // to hand its result back, as the framework would.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;

        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(a, R.id.et_username, "wangwu");
        type(a, R.id.et_telephone, "13900001111");
        String code = sendCode(a);
        // Right after the code is sent the button shows the start of its countdown.
        assertEquals("60s", ((TextView) a.findViewById(R.id.btn_send_verify_code)).getText().toString());
        type(a, R.id.et_verify_code, code);
        type(a, R.id.et_password, "abcdef");
        tap(a, R.id.btn_submit);
        assertEquals("注册成功，返回登录", toast());

        // RegisterActivity's own result code and intent go back to the login screen, which fills
        // the account with the registered phone; the next tap logs in without typing a password,
        // so the password is expected to be handed back too.
        shadowOf(login).receiveResult(toRegister, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("13900001111", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        tap(login, R.id.btn_login);
        assertTrue(CommonHelper.checkLogin());
    }

    @Test
    public void registerPasswordShownThenHiddenIsMaskedAgain() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_password, "abcdef");
        tap(a, R.id.ib_show_password);
        // etPassword is read from the activity's field rather than looked up by id.
        assertFalse(a.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(a, R.id.ib_show_password);
        assertTrue(a.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(a, R.id.et_telephone, "13800138000");
        // The phone is typed before sendCode because the code is sent for the number in the field.
        type(a, R.id.et_verify_code, sendCode(a));
        type(a, R.id.et_password, "777777");
        tap(a, R.id.btn_submit);
        assertEquals("密码修改成功", toast());
        // A fresh login with the new password shows the server stored it.
        login("zhangsan", "777777");
        assertTrue(CommonHelper.checkLogin());
    }

    @Test
    public void changedPasswordLogsInAgainWithTheNewOne() throws Exception {
        login("zhangsan", "123456");
        // Only LoginActivity stores key_account, and this login bypasses it, so the account is put
        // by hand for the screen to use.
        HaoConnect.putString("key_account", "zhangsan");
        Activity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.et_old_password, "000000");
        type(a, R.id.et_new_password, "654321");
        // A mismatched repeat is refused on the screen before anything is sent; after that a wrong
        // old password is refused by the server.
        type(a, R.id.et_new_repeat_password, "654322");
        tap(a, R.id.btn_submit);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_new_repeat_password, "654321");
        tap(a, R.id.btn_submit);
        assertEquals("原密码错误", toast());
        type(a, R.id.et_old_password, "123456");
        tap(a, R.id.btn_submit);
        assertEquals("密码修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The user is still logged in after the change; clearing the user and logging in again by
        // hand confirms the server kept the new password.
        assertTrue(CommonHelper.checkLogin());
        HaoConnect.setCurrentUserInfo("", "", "");
        login("zhangsan", "654321");
        assertTrue(CommonHelper.checkLogin());
    }

    @Test
    public void settingsShowTheVersionAndLogOutWithResult10() throws Exception {
        login("zhangsan", "123456");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.0", ((TextView) a.findViewById(R.id.tv_version_desc)).getText().toString());
        tap(a, R.id.ll_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logout asks for confirmation; only its positive button ends the screen with result code
        // 10, the code the mine screen treats as a logout.
        tap(a, R.id.btn_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(10, shadowOf(a).getResultCode());
        assertFalse(CommonHelper.checkLogin());
    }

    @Test
    public void personalInformationLoadsSavesWithANewAvatarAndShowsItAgain() throws Exception {
        login("zhangsan", "123456");
        Activity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The profile arrives after setup, so settle again before reading the fields.
        settle();
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_nickname)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_male)).isChecked());
        type(a, R.id.et_nickname, "张三丰");
        tap(a, R.id.rb_female);
        tap(a, R.id.civ_avatar);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The path is relative to the directory the tests run from.
        File photo = new File("stubs/server/seed/files/avatar.png");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        assertTrue(((ImageView) a.findViewById(R.id.civ_avatar)).getDrawable() instanceof GlideDrawable); // the picked photo, before saving
        // Counted before saving, so the save must add exactly one file.
        int uploads = uploads();
        tap(a, R.id.btn_save);
        assertEquals("保存成功！", toast());
        assertEquals(uploads + 1, uploads());

        // A new screen reloads the profile from the server, so the nickname and gender are read
        // back from what was saved, not from the old screen.
        a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        settle();
        assertEquals("张三丰", ((EditText) a.findViewById(R.id.et_nickname)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_female)).isChecked());
    }

    /** A photo that its provider gives no file path for is refused; an upload that gets no reply ends its progress with a toast. */
    @Test
    public void avatarWithoutAPathIsRefusedAndAFailedUploadIsTold() throws Exception {
        login("zhangsan", "123456");
        Activity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        settle();
        // The first pass gives a provider whose cursor is empty, the second one whose single row
        // is null; both must end in the wrong-path toast.
        for (boolean withRow : new boolean[]{false, true}) {
            tap(a, R.id.civ_avatar);
            Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photoWithoutPath(withRow)));
            assertEquals("文件地址错误", toast());
            // Reset so the second pass can't pass on the first pass's toast.
            ShadowToast.reset();
        }
        tap(a, R.id.civ_avatar);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server/seed/files/avatar.png"))));
        // The photo is picked before the server stops, so only the upload on save goes without a
        // reply.
        BackendServer.stop(); // no network
        tap(a, R.id.btn_save);
        assertEquals("图片上传失败,请重试!", toast());
        // The progress dialog must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A photo provider (a cloud or document one) that knows no file path: its cursor is empty, or its row has none. */
    static Uri photoWithoutPath(boolean withRow) {
        // The authority matches the one in the returned content URI, so the app's query for that
        // URI reaches this provider.
        ShadowContentResolver.registerProviderInternal("photos", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor has exactly the asked-for columns; the row holds a single null, which
                // fits only a one-column projection, as MatrixCursor refuses a row of the wrong
                // length.
                MatrixCursor cursor = new MatrixCursor(projection);
                if (withRow) cursor.addRow(new Object[]{null});
                return cursor;
            }

            public String getType(Uri uri) {
                return "image/png";
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // A content URI rather than a file one, with an encoded colon as document providers use.
        return Uri.parse("content://photos/document/image%3A1");
    }

    @Test
    public void minePageShowsMeOpensItsRowsAndConfirmsAScannedLogin() throws Exception {
        login("zhangsan", "123456");
        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        settle();
        // tvName is read from the activity field once the profile has arrived.
        assertEquals("张三", a.tvName.getText().toString());
        tap(a, R.id.ll_personal_info);
        assertEquals(PersonalInformationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tap(a, R.id.rl_setting);
        Intent setting = shadowOf(a).getNextStartedActivityForResult().intent;
        // Result code 10 from settings is the logout one, after which the mine screen opens
        // LoginActivity for a result.
        shadowOf(a).receiveResult(setting, 10, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        scan(a, "WIFI:S:home;T:WPA;P:a/b;;"); // a code that no web page was given
        assertEquals("二维码无效", toast());
        scan(a, "http://127.0.0.1/scan_login/7c1e5a9d3b604f28"); // the seed's pending code
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming sends the login confirmation to the server; settle waits for its reply before
        // the toast is read.
        settle();
        assertEquals("登录成功", toast());
        ShadowToast.reset();
        scan(a, "http://127.0.0.1/scan_login/7c1e5a9d3b604f28");
        assertEquals("二维码无效", toast()); // confirmed: spent
    }

    /** The mine tab left (another tab chosen) before its profile arrives stays up. */
    @Test
    public void mineTabLeftBeforeItsProfileArrives() throws Exception {
        login("zhangsan", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMineFragment mine = new HomeMineFragment();
        // commitNow adds and removes the fragment at once, so it is gone before settle delivers
        // its profile reply; the test passes if that late reply throws nothing.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        host.getFragmentManager().beginTransaction().remove(mine).commitNow();
        settle();
    }

    /**
     * Opens the scanner from the QR row, checks it targets CaptureActivity and hands back the code
     * in the result extra; settle lets any request the code starts finish.
     */
    static void scan(MineActivity a, String code) throws InterruptedException {
        tap(a, R.id.ll_qr_code);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        settle();
    }
}
