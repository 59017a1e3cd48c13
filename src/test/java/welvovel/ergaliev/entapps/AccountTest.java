/*
 * Robolectric tests of the login, register and reset screens, run against the stub server that
 * setUp starts before each test. They type into fields and click, then wait on Robo.idleUntil
 * until the reply shows as a snackbar, a toast or a finishing screen. Started screens are read
 * back from each activity's shadow intent queue. The access token is checked through
 * SharedPreference, so the effect of one login is visible to later steps of the same test.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import welvovel.ergaliev.entapps.activities.AreasList;
import welvovel.ergaliev.entapps.activities.CitiesList;
import welvovel.ergaliev.entapps.activities.LoginActivity;
import welvovel.ergaliev.entapps.activities.RegisterActivity;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
    }

    /**
     * Pops the next intent the activity started and returns its component's short class name, e.g.
     * ".HomeActivity"; it throws a NullPointerException when nothing was started.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Looks up the design library's snackbar text view in the window; this is null until a
     * snackbar has been shown.
     */
    static TextView snack(Activity a) {
        return a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
    }

    /** Clicks and idles: ButterKnife drops every click until a posted runnable re-enables them. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Robo.idleUntil(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in through the screen; returns it once the reply is handled. */
    private LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginedit, email);
        type(login, R.id.passedit, password);
        click(login, R.id.log);
        // The snackbar is the signal that the server's answer was handled, for success and failure
        // alike.
        Robo.idleUntil(() -> snack(login) != null);
        return login;
    }

    @Test
    public void loginStoresTheTokenOrOffersRegistration() {
        // Empty credentials are rejected, and the snackbar's action then leads to registration.
        LoginActivity login = login("", "");
        assertEquals("Нет такого пользователя. Зарегистрируйтесь или проверьте введенные данные",
                snack(login).getText().toString());
        login.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(".activities.RegisterActivity", started(login));

        login = login("aigerim.sadykova@mail.kz", "aigerim2020");
        // A wrong password for a known address gives the same rejection, opens nothing and leaves
        // the stored token empty.
        assertTrue(snack(login).getText().toString().startsWith("Нет такого"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreference.getAccessToken(app));

        // The trailing space in the email is expected not to stop a login with the right password,
        // which stores a non-empty token and opens home.
        login = login("aigerim.sadykova@mail.kz ", "aigerim2019");
        assertEquals("Вы успешно авторизовались", snack(login).getText().toString());
        assertEquals(".HomeActivity", started(login));
        assertFalse(SharedPreference.getAccessToken(app).isEmpty());

        // The skip and forget buttons of the same screen still open home and the reset screen.
        click(login, R.id.skip);
        assertEquals(".HomeActivity", started(login));
        click(login, R.id.forget);
        assertEquals(".ResetActivity", started(login));
    }

    @Test
    public void registerPicksTheCityCreatesTheUserWhoThenLogsIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.reg);
        assertEquals(".activities.RegisterActivity", started(home));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.reg);
        // Builds the register screen from the intent that login started, so it receives whatever
        // extras login put in it.
        ActivityController<RegisterActivity> rc = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        RegisterActivity reg = rc.get();
        TextView city = reg.findViewById(R.id.reg_city);
        city.performClick();
        // Tapping the city field is expected to set the registry flag to "1" before the areas list
        // opens.
        assertEquals("1", SharedPreference.getIsRegistry(app));
        AreasList areas = Robo.next(reg, AreasList.class);
        RecyclerView rv = areas.findViewById(R.id.areas_rv);
        // Waits until the three areas are bound, then picks the second one.
        Robo.idleUntil(() -> rv.getChildCount() == 3);
        rv.getChildAt(1).performClick();
        CitiesList cities = Robo.next(areas, CitiesList.class);
        ListView list = cities.findViewById(R.id.cities_list);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The second area lists two cities; picking index 1 starts registration again and closes
        // the list.
        assertEquals("[Нур-Султан, Кокшетау]", Robo.texts(list).toString());
        list.performItemClick(null, 1, 1);
        assertEquals(".activities.RegisterActivity", started(cities));
        assertTrue(cities.isFinishing());
        // Pausing and resuming the register screen runs its resume path, after which the chosen
        // city is expected in the field.
        rc.pause().resume();
        assertEquals("Кокшетау", city.getText().toString());

        type(reg, R.id.reg_fio, "Бекова Аружан");
        type(reg, R.id.reg_email, "aruzhan.bekova@mail.kz");
        type(reg, R.id.reg_phone, "+77070001122");
        // This first password is refused with an error toast and the screen stays open; the second
        // password then succeeds and closes the screen.
        type(reg, R.id.reg_password, "12345");
        click(reg, R.id.reg_send);
        Robo.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Ошибка регистрации", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        type(reg, R.id.reg_password, "aruzhan01");
        click(reg, R.id.reg_send);
        Robo.idleUntil(reg::isFinishing);
        assertEquals("Вы успешно зарегистрировались", ShadowToast.getTextOfLatestToast());

        assertEquals(".HomeActivity", started(login("aruzhan.bekova@mail.kz", "aruzhan01")));
    }

    @Test
    public void resetSendsTheTypedEmailAndConfirmsOnlyAKnownOne() throws Exception {
        // The stored email differs from the one typed, and no snackbar is expected.
        SharedPreference.setUserEmail(app, "daniyar.omarov@mail.kz");
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        type(reset, R.id.reset, "nobody@mail.kz");
        click(reset, R.id.sendButton);
        // There is no event to wait for when nothing should appear, so the loop sleeps and idles
        // for about half a second (50 × 10 ms) before checking.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            Robo.idleUntil(() -> true);
        }
        assertNull(snack(reset));

        SharedPreference.setUserEmail(app, "");
        // With the stored email cleared, the typed address, surrounded by spaces, is expected to
        // get the recovery confirmation.
        type(reset, R.id.reset, " aigerim.sadykova@mail.kz ");
        click(reset, R.id.sendButton);
        Robo.idleUntil(() -> snack(reset) != null);
        assertEquals("Код восстановления был отослан на ваш е-майл", snack(reset).getText().toString());
    }
}
