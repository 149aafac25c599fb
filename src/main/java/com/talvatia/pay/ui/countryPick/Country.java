/*
 * Builds the country list from one packed table of region and calling codes, naming each region in
 * the context's current language through Locale.getDisplayCountry. getAll can keep only the names
 * or codes that contain a filter text, and can sort by the locale's collation. A Country
 * round-trips through JSON with toJson and fromJson, which is how the picked country moves between
 * screens.
 */
package com.talvatia.pay.ui.countryPick;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A country or region with its telephone calling code; names are given in the app's language.
 */
public class Country {
    /** ISO region and calling code; regions whose accounts can use a phone number are marked "*". */
    private static final String CALLING_CODES = "CN86* HK852* MO853* TW886* SG65 MY60 TH66 VN84 PH63 ID62 KH855 LA856 MM95 "
            + "BN673 JP81 KR82 MN976 IN91 PK92 BD880 LK94 NP977 AE971 SA966 QA974 KW965 BH973 OM968 IL972 TR90 "
            + "US1 CA1 MX52 BR55 AR54 CL56 CO57 PE51 GB44 IE353 FR33 DE49 NL31 BE32 LU352 CH41 AT43 IT39 ES34 PT351 "
            + "GR30 SE46 NO47 DK45 FI358 IS354 PL48 CZ420 HU36 RO40 BG359 RU7 UA380 AU61 NZ64 ZA27 EG20 NG234 KE254 MA212";

    public int code;
    public String name;
    public String locale;
    /**
     * 1 when the table marks the region with "*", 0 otherwise; isSupportPhone tests for exactly 1.
     */
    public int supportPhone;
    public int flag;

    public Country(int code, String name, String locale, int supportPhone, int flag) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        this.supportPhone = supportPhone;
        this.flag = flag;
    }

    public boolean isSupportPhone() {
        return supportPhone == 1;
    }

    public String displayNameWithCode() {
        return name + " +" + code;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("name", name).put("locale", locale)
                    .put("supportPhone", supportPhone).put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** null for no or bad text. */
    public static Country fromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            // Missing keys fall back to 0 or the empty string through optInt and optString; only
            // text that does not parse as a JSON object returns null.
            return new Country(json.optInt("code"), json.optString("name"), json.optString("locale"),
                    json.optInt("supportPhone"), json.optInt("flag"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * All countries, in the table's order or by name (sortByName); filter keeps those whose name
     * or code contains it (null for all).
     */
    public static List<Country> getAll(Context context, boolean sortByName, String filter) {
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        List<Country> list = new ArrayList<>();
        // Each entry is two letters, then digits, then an optional "*". For example, "CN86*" gives
        // iso "CN", phone true and code 86, while "US1" gives "US", false and 1.
        for (String entry : CALLING_CODES.split(" ")) {
            String iso = entry.substring(0, 2);
            boolean phone = entry.endsWith("*");
            int code = Integer.parseInt(entry.substring(2, phone ? entry.length() - 1 : entry.length()));
            // The empty language makes a region-only locale, so the name comes out in the current
            // language rather than in the region's own.
            String name = new Locale("", iso).getDisplayCountry(current);
            // The name match is case-sensitive; the code is matched as text, so the filter "8"
            // keeps 86, 852, 853, 81 and others.
            if (filter == null || name.contains(filter) || String.valueOf(code).contains(filter)) {
                // locale holds the lowercase region code, e.g. "cn"; it is what tells rows apart,
                // since US and CA share the calling code 1.
                list.add(new Country(code, name, iso.toLowerCase(Locale.ROOT), phone ? 1 : 0, 0));
            }
        }
        if (sortByName) {
            // Collator orders names by the current language's rules rather than by raw char
            // values.
            Collator collator = Collator.getInstance(current);
            Collections.sort(list, (a, b) -> collator.compare(a.name, b.name));
        }
        return list;
    }
}
