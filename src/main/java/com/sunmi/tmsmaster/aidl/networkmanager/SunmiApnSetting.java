/*
 * Holds one APN record as a set of nullable public fields, where null means the value was never
 * set, and moves that record between processes and text. A record can be built from a JSON object
 * string, or written to an Android Parcel with writeToParcel and rebuilt by CREATOR through the
 * Parcel constructor. toString renders it as a brace-wrapped key=value list. The Parcel
 * constructor and writeToParcel share one fixed field order and one null-marking scheme, so the
 * two must always be changed together. Getters and setters give plain access to the same fields,
 * which are also public.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Parcelable so an instance can be flattened into a Parcel and rebuilt from it. The
 * Parcel carries no field names, only values in a fixed order.
 */
public class SunmiApnSetting implements Parcelable {

    /**
     * Every field starts as null, and each conversion keeps null apart from a real value.
     * writeToParcel writes a 0 marker byte, toString prints null, and the JSON constructor leaves
     * the field untouched when its key is missing.
     */
    public Integer _id = null;
    public String name = null;
    public String numeric = null;
    public String mcc = null;
    public String mnc = null;
    public Integer carrier_id = null;
    public String apn = null;
    public String user = null;
    public String server = null;
    public String password = null;
    public String proxy = null;
    public String port = null;
    public String mmsproxy = null;
    public String mmsport = null;
    public String mmsc = null;
    public Integer authtype = null;
    public String type = null;
    public Integer current = null;
    public String protocol = null;
    public String roaming_protocol = null;
    /**
     * Boolean fields have three states, null, true and false. The Parcel holds them as the bytes
     * 0, 1 and 2, and the JSON constructor reads them as numbers.
     */
    public Boolean carrier_enabled = null;
    public Integer bearer = null;
    public Integer bearer_bitmask = null;
    public Integer network_type_bitmask = null;
    public Integer lingering_network_type_bitmask = null;
    public String mvno_type = null;
    public String mvno_match_data = null;
    public Integer sub_id = null;
    public Integer profile_id = null;
    public Boolean modem_cognitive = null;
    public Integer max_conns = null;
    public Integer wait_time = null;
    public Integer max_conns_time = null;
    public Integer mtu = null;
    public Integer mtu_v4 = null;
    public Integer mtu_v6 = null;
    public Integer edited = null;
    public Boolean user_visible = null;
    public Boolean user_editable = null;
    public Integer owned_by = null;
    public Integer apn_set_id = null;
    public Integer skip_464xlat = null;
    public Integer always_on = null;

    /**
     * Leaves every field null, so callers fill in only the values they mean to set.
     */
    public SunmiApnSetting() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing that order, or adding
     * a field on one side only, shifts every later read onto the wrong bytes.
     */
    protected SunmiApnSetting(Parcel in) {
        // Each nullable Integer is preceded by a presence byte: 0 means null and no int follows,
        // and any other value means an int follows. For example, the bytes 1 then 7 give _id = 7,
        // while a single 0 byte gives null and the next read starts on name.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readInt();
        }
        // Strings need no presence byte because Parcel.readString returns null for a string that
        // was written as null.
        name = in.readString();
        numeric = in.readString();
        mcc = in.readString();
        mnc = in.readString();
        if (in.readByte() == 0) {
            carrier_id = null;
        } else {
            carrier_id = in.readInt();
        }
        apn = in.readString();
        user = in.readString();
        server = in.readString();
        password = in.readString();
        proxy = in.readString();
        port = in.readString();
        mmsproxy = in.readString();
        mmsport = in.readString();
        mmsc = in.readString();
        if (in.readByte() == 0) {
            authtype = null;
        } else {
            authtype = in.readInt();
        }
        type = in.readString();
        if (in.readByte() == 0) {
            current = null;
        } else {
            current = in.readInt();
        }
        protocol = in.readString();
        roaming_protocol = in.readString();
        // A Boolean takes one byte: 0 reads as null, 1 as true, and any other value as false.
        // writeToParcel uses 2 for false.
        byte tmpCarrier_enabled = in.readByte();
        carrier_enabled = tmpCarrier_enabled == 0 ? null : tmpCarrier_enabled == 1;
        if (in.readByte() == 0) {
            bearer = null;
        } else {
            bearer = in.readInt();
        }
        if (in.readByte() == 0) {
            bearer_bitmask = null;
        } else {
            bearer_bitmask = in.readInt();
        }
        if (in.readByte() == 0) {
            network_type_bitmask = null;
        } else {
            network_type_bitmask = in.readInt();
        }
        if (in.readByte() == 0) {
            lingering_network_type_bitmask = null;
        } else {
            lingering_network_type_bitmask = in.readInt();
        }
        mvno_type = in.readString();
        mvno_match_data = in.readString();
        if (in.readByte() == 0) {
            sub_id = null;
        } else {
            sub_id = in.readInt();
        }
        if (in.readByte() == 0) {
            profile_id = null;
        } else {
            profile_id = in.readInt();
        }
        byte tmpModem_cognitive = in.readByte();
        modem_cognitive = tmpModem_cognitive == 0 ? null : tmpModem_cognitive == 1;
        if (in.readByte() == 0) {
            max_conns = null;
        } else {
            max_conns = in.readInt();
        }
        if (in.readByte() == 0) {
            wait_time = null;
        } else {
            wait_time = in.readInt();
        }
        if (in.readByte() == 0) {
            max_conns_time = null;
        } else {
            max_conns_time = in.readInt();
        }
        if (in.readByte() == 0) {
            mtu = null;
        } else {
            mtu = in.readInt();
        }
        if (in.readByte() == 0) {
            mtu_v4 = null;
        } else {
            mtu_v4 = in.readInt();
        }
        if (in.readByte() == 0) {
            mtu_v6 = null;
        } else {
            mtu_v6 = in.readInt();
        }
        if (in.readByte() == 0) {
            edited = null;
        } else {
            edited = in.readInt();
        }
        byte tmpUser_visible = in.readByte();
        user_visible = tmpUser_visible == 0 ? null : tmpUser_visible == 1;
        byte tmpUser_editable = in.readByte();
        user_editable = tmpUser_editable == 0 ? null : tmpUser_editable == 1;
        if (in.readByte() == 0) {
            owned_by = null;
        } else {
            owned_by = in.readInt();
        }
        if (in.readByte() == 0) {
            apn_set_id = null;
        } else {
            apn_set_id = in.readInt();
        }
        if (in.readByte() == 0) {
            skip_464xlat = null;
        } else {
            skip_464xlat = in.readInt();
        }
        // Reading stops after always_on, leaving the Parcel just past this object's data. Anything
        // written after it in the same Parcel reads correctly only if both sides handle exactly
        // the same fields.
        if (in.readByte() == 0) {
            always_on = null;
        } else {
            always_on = in.readInt();
        }
    }

    /**
     * Writes the same fields in the same order the Parcel constructor reads them. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer writes only the byte 0, while a set one writes 1 and then the int. So a
        // set field takes more room in the Parcel than an unset one.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(_id);
        }
        dest.writeString(name);
        dest.writeString(numeric);
        dest.writeString(mcc);
        dest.writeString(mnc);
        if (carrier_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(carrier_id);
        }
        dest.writeString(apn);
        dest.writeString(user);
        dest.writeString(server);
        dest.writeString(password);
        dest.writeString(proxy);
        dest.writeString(port);
        dest.writeString(mmsproxy);
        dest.writeString(mmsport);
        dest.writeString(mmsc);
        if (authtype == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(authtype);
        }
        dest.writeString(type);
        if (current == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(current);
        }
        dest.writeString(protocol);
        dest.writeString(roaming_protocol);
        // Encodes the tri-state Boolean as 0 for null, 1 for true and 2 for false. False must not
        // be written as 0, or it would read back as null.
        dest.writeByte((byte) (carrier_enabled == null ? 0 : carrier_enabled ? 1 : 2));
        if (bearer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bearer);
        }
        if (bearer_bitmask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bearer_bitmask);
        }
        if (network_type_bitmask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(network_type_bitmask);
        }
        if (lingering_network_type_bitmask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lingering_network_type_bitmask);
        }
        dest.writeString(mvno_type);
        dest.writeString(mvno_match_data);
        if (sub_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sub_id);
        }
        if (profile_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(profile_id);
        }
        dest.writeByte((byte) (modem_cognitive == null ? 0 : modem_cognitive ? 1 : 2));
        if (max_conns == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(max_conns);
        }
        if (wait_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wait_time);
        }
        if (max_conns_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(max_conns_time);
        }
        if (mtu == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mtu);
        }
        if (mtu_v4 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mtu_v4);
        }
        if (mtu_v6 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mtu_v6);
        }
        if (edited == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(edited);
        }
        dest.writeByte((byte) (user_visible == null ? 0 : user_visible ? 1 : 2));
        dest.writeByte((byte) (user_editable == null ? 0 : user_editable ? 1 : 2));
        if (owned_by == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(owned_by);
        }
        if (apn_set_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(apn_set_id);
        }
        if (skip_464xlat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(skip_464xlat);
        }
        // always_on is the final value written, so any new field has to be written and read at the
        // same position on both sides.
        if (always_on == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(always_on);
        }
    }

    /**
     * Returns 0 because the Parcel holds only bytes, ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field. createFromParcel hands the Parcel to the
     * protected constructor, which must start at the position where writeToParcel began writing.
     */
    public static final Creator<SunmiApnSetting> CREATOR = new Creator<SunmiApnSetting>() {
        @Override
        public SunmiApnSetting createFromParcel(Parcel in) {
            return new SunmiApnSetting(in);
        }

        @Override
        public SunmiApnSetting[] newArray(int size) {
            return new SunmiApnSetting[size];
        }
    };

    /**
     * Builds a brace-wrapped list of key=value pairs covering every field, in Parcel order. String
     * fields are wrapped in single quotes, so a null string prints as 'null', while most Integer
     * fields print bare. Boolean fields print as 1 or 0 rather than true or false, which is the
     * numeric form the JSON constructor expects for them.
     */
    @Override
    public String toString() {
        String rawData = "{";
        rawData = rawData + "_id='" + _id + '\'';
        rawData = rawData + ", name='" + name + '\'';
        rawData = rawData + ", numeric='" + numeric + '\'';
        rawData = rawData + ", mcc='" + mcc + '\'';
        rawData = rawData + ", mnc='" + mnc + '\'';
        rawData = rawData + ", carrier_id=" + carrier_id;
        rawData = rawData + ", apn='" + apn + '\'';
        rawData = rawData + ", user='" + user + '\'';
        rawData = rawData + ", server='" + server + '\'';
        rawData = rawData + ", password='" + password + '\'';
        rawData = rawData + ", proxy='" + proxy + '\'';
        rawData = rawData + ", port='" + port + '\'';
        rawData = rawData + ", mmsproxy='" + mmsproxy + '\'';
        rawData = rawData + ", mmsport='" + mmsport + '\'';
        rawData = rawData + ", mmsc='" + mmsc + '\'';
        // authtype is an Integer but is quoted like the strings. A value of 1 prints as
        // authtype='1', while a bearer of 1 prints as bearer=1.
        rawData = rawData + ", authtype='" + authtype + '\'';
        rawData = rawData + ", type='" + type + '\'';
        rawData = rawData + ", current=" + current;
        rawData = rawData + ", protocol='" + protocol + '\'';
        rawData = rawData + ", roaming_protocol='" + roaming_protocol + '\'';
        // A null carrier_enabled prints the word null, true prints 1 and false prints 0. For
        // example, a false value appears as carrier_enabled=0.
        rawData = rawData + ", carrier_enabled=" + (carrier_enabled == null ? "null" : carrier_enabled ? "1" : "0");
        rawData = rawData + ", bearer=" + bearer;
        rawData = rawData + ", bearer_bitmask=" + bearer_bitmask;
        rawData = rawData + ", network_type_bitmask=" + network_type_bitmask;
        rawData = rawData + ", lingering_network_type_bitmask=" + lingering_network_type_bitmask;
        rawData = rawData + ", mvno_type='" + mvno_type + '\'';
        rawData = rawData + ", mvno_match_data='" + mvno_match_data + '\'';
        rawData = rawData + ", sub_id=" + sub_id;
        rawData = rawData + ", profile_id=" + profile_id;
        rawData = rawData + ", modem_cognitive=" + (modem_cognitive == null ? "null" : modem_cognitive ? "1" : "0");
        rawData = rawData + ", max_conns=" + max_conns;
        rawData = rawData + ", wait_time=" + wait_time;
        rawData = rawData + ", max_conns_time=" + max_conns_time;
        rawData = rawData + ", mtu=" + mtu;
        rawData = rawData + ", mtu_v4=" + mtu_v4;
        rawData = rawData + ", mtu_v6=" + mtu_v6;
        rawData = rawData + ", edited=" + edited;
        rawData = rawData + ", user_visible=" + (user_visible == null ? "null" : user_visible ? "1" : "0");
        rawData = rawData + ", user_editable=" + (user_editable == null ? "null" : user_editable ? "1" : "0");
        rawData = rawData + ", owned_by=" + owned_by;
        rawData = rawData + ", apn_set_id=" + apn_set_id;
        rawData = rawData + ", skip_464xlat=" + skip_464xlat;
        rawData = rawData + ", always_on=" + always_on;
        rawData = rawData + "}";
        return rawData;
    }

    /**
     * Parses rawData as a JSON object and copies each known key into its field. Unknown keys are
     * ignored, and a field whose key is absent stays null. String fields use getString and Integer
     * fields use getInt. Boolean fields also use getInt, so the JSON must hold a number there: a
     * JSON true or false makes getInt throw, which ends parsing early.
     */
    public SunmiApnSetting(String rawData) {
        try {
            JSONObject object = new JSONObject(rawData);
            // A key whose value is JSON null is treated as absent, so its field stays unset.
            JSONArray keys = object.names();
            // names() returns null for an empty object, hence the null check. It returns a
            // separate array, so removing keys from the object inside the loop does not disturb
            // the indexes being walked.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                if (object.isNull(keys.getString(i))) {
                    object.remove(keys.getString(i));
                }
            }
            // Each key is read in turn, and the first value that cannot be converted throws and
            // stops all later keys from being read.
            if (object.has("_id")) {
                // getInt truncates a fractional number, so an _id of 3.9 is stored as 3.
                _id = object.getInt("_id");
            }
            // getString also accepts a JSON number and returns its text form, so a numeric value
            // still lands in a String field.
            if (object.has("name")) {
                name = object.getString("name");
            }
            if (object.has("numeric")) {
                numeric = object.getString("numeric");
            }
            if (object.has("mcc")) {
                mcc = object.getString("mcc");
            }
            if (object.has("mnc")) {
                mnc = object.getString("mnc");
            }
            if (object.has("carrier_id")) {
                carrier_id = object.getInt("carrier_id");
            }
            if (object.has("apn")) {
                apn = object.getString("apn");
            }
            if (object.has("user")) {
                user = object.getString("user");
            }
            if (object.has("server")) {
                server = object.getString("server");
            }
            if (object.has("password")) {
                password = object.getString("password");
            }
            if (object.has("proxy")) {
                proxy = object.getString("proxy");
            }
            if (object.has("port")) {
                port = object.getString("port");
            }
            if (object.has("mmsproxy")) {
                mmsproxy = object.getString("mmsproxy");
            }
            if (object.has("mmsport")) {
                mmsport = object.getString("mmsport");
            }
            if (object.has("mmsc")) {
                mmsc = object.getString("mmsc");
            }
            if (object.has("authtype")) {
                authtype = object.getInt("authtype");
            }
            if (object.has("type")) {
                type = object.getString("type");
            }
            if (object.has("current")) {
                current = object.getInt("current");
            }
            if (object.has("protocol")) {
                protocol = object.getString("protocol");
            }
            if (object.has("roaming_protocol")) {
                roaming_protocol = object.getString("roaming_protocol");
            }
            if (object.has("carrier_enabled")) {
                // Any number above 0 gives true, while 0 or a negative number gives false. For
                // example, a carrier_enabled of 2 becomes true and -1 becomes false.
                carrier_enabled = object.getInt("carrier_enabled") > 0;
            }
            if (object.has("bearer")) {
                bearer = object.getInt("bearer");
            }
            if (object.has("bearer_bitmask")) {
                bearer_bitmask = object.getInt("bearer_bitmask");
            }
            if (object.has("network_type_bitmask")) {
                network_type_bitmask = object.getInt("network_type_bitmask");
            }
            if (object.has("lingering_network_type_bitmask")) {
                lingering_network_type_bitmask = object.getInt("lingering_network_type_bitmask");
            }
            if (object.has("mvno_type")) {
                mvno_type = object.getString("mvno_type");
            }
            if (object.has("mvno_match_data")) {
                mvno_match_data = object.getString("mvno_match_data");
            }
            if (object.has("sub_id")) {
                sub_id = object.getInt("sub_id");
            }
            if (object.has("profile_id")) {
                profile_id = object.getInt("profile_id");
            }
            if (object.has("modem_cognitive")) {
                modem_cognitive = object.getInt("modem_cognitive") > 0;
            }
            if (object.has("max_conns")) {
                max_conns = object.getInt("max_conns");
            }
            if (object.has("wait_time")) {
                wait_time = object.getInt("wait_time");
            }
            if (object.has("max_conns_time")) {
                max_conns_time = object.getInt("max_conns_time");
            }
            if (object.has("mtu")) {
                mtu = object.getInt("mtu");
            }
            if (object.has("mtu_v4")) {
                mtu_v4 = object.getInt("mtu_v4");
            }
            if (object.has("mtu_v6")) {
                mtu_v6 = object.getInt("mtu_v6");
            }
            if (object.has("edited")) {
                edited = object.getInt("edited");
            }
            if (object.has("user_visible")) {
                user_visible = object.getInt("user_visible") > 0;
            }
            if (object.has("user_editable")) {
                user_editable = object.getInt("user_editable") > 0;
            }
            if (object.has("owned_by")) {
                owned_by = object.getInt("owned_by");
            }
            if (object.has("apn_set_id")) {
                apn_set_id = object.getInt("apn_set_id");
            }
            if (object.has("skip_464xlat")) {
                skip_464xlat = object.getInt("skip_464xlat");
            }
            // Keys are read in the same order as the Parcel, so a bad always_on, the last one, is
            // the only failure that still leaves every earlier field filled.
            if (object.has("always_on")) {
                always_on = object.getInt("always_on");
            }
        } catch (Exception e) {
            // Any parse or conversion failure, including text that is not a JSON object, is only
            // logged at verbose level. The constructor still returns: fields assigned before the
            // failure keep their values and the rest stay null.
            Log.v("SunmiApnSetting", "e=" + e.getMessage());
        }
    }

    /**
     * Each getter returns its field as stored, so a null result means the value was never set or
     * was absent from the source.
     */
    public Integer getAlways_on() {
        return always_on;
    }

    public String getApn() {
        return apn;
    }

    public Integer getApn_set_id() {
        return apn_set_id;
    }

    public Integer getAuthtype() {
        return authtype;
    }

    public Integer getBearer() {
        return bearer;
    }

    public Integer getBearer_bitmask() {
        return bearer_bitmask;
    }

    /**
     * Returns the tri-state value itself, so callers must handle null before unboxing it to a
     * primitive boolean.
     */
    public Boolean getCarrier_enabled() {
        return carrier_enabled;
    }

    public Integer getCarrier_id() {
        return carrier_id;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getEdited() {
        return edited;
    }

    public Integer getLingering_network_type_bitmask() {
        return lingering_network_type_bitmask;
    }

    public Integer getMax_conns() {
        return max_conns;
    }

    public Integer getMax_conns_time() {
        return max_conns_time;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMmsc() {
        return mmsc;
    }

    public String getMmsport() {
        return mmsport;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public String getMnc() {
        return mnc;
    }

    public Boolean getModem_cognitive() {
        return modem_cognitive;
    }

    public Integer getMtu() {
        return mtu;
    }

    public Integer getMtu_v4() {
        return mtu_v4;
    }

    public Integer getMtu_v6() {
        return mtu_v6;
    }

    public String getMvno_match_data() {
        return mvno_match_data;
    }

    public String getMvno_type() {
        return mvno_type;
    }

    public String getName() {
        return name;
    }

    public Integer getNetwork_type_bitmask() {
        return network_type_bitmask;
    }

    public String getNumeric() {
        return numeric;
    }

    public Integer getOwned_by() {
        return owned_by;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        return port;
    }

    public Integer getProfile_id() {
        return profile_id;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoaming_protocol() {
        return roaming_protocol;
    }

    public String getServer() {
        return server;
    }

    public Integer getSkip_464xlat() {
        return skip_464xlat;
    }

    public Integer getSub_id() {
        return sub_id;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public Boolean getUser_editable() {
        return user_editable;
    }

    public Boolean getUser_visible() {
        return user_visible;
    }

    public Integer getWait_time() {
        return wait_time;
    }

    /**
     * _id is read from JSON with getInt like the other Integer fields and travels in the Parcel
     * behind the same presence byte.
     */
    public Integer get_id() {
        return _id;
    }

    /**
     * Each setter stores the value as given. Passing null marks the field unset, which
     * writeToParcel then writes as a bare 0 byte.
     */
    public void setAlways_on(Integer always_on) {
        this.always_on = always_on;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setApn_set_id(Integer apn_set_id) {
        this.apn_set_id = apn_set_id;
    }

    public void setAuthtype(Integer authtype) {
        this.authtype = authtype;
    }

    public void setBearer(Integer bearer) {
        this.bearer = bearer;
    }

    public void setBearer_bitmask(Integer bearer_bitmask) {
        this.bearer_bitmask = bearer_bitmask;
    }

    /**
     * Setting null here differs from setting false: the Parcel gets 0 instead of 2, and toString
     * prints null instead of 0.
     */
    public void setCarrier_enabled(Boolean carrier_enabled) {
        this.carrier_enabled = carrier_enabled;
    }

    public void setCarrier_id(Integer carrier_id) {
        this.carrier_id = carrier_id;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setEdited(Integer edited) {
        this.edited = edited;
    }

    public void setLingering_network_type_bitmask(Integer lingering_network_type_bitmask) {
        this.lingering_network_type_bitmask = lingering_network_type_bitmask;
    }

    public void setMax_conns(Integer max_conns) {
        this.max_conns = max_conns;
    }

    public void setMax_conns_time(Integer max_conns_time) {
        this.max_conns_time = max_conns_time;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setModem_cognitive(Boolean modem_cognitive) {
        this.modem_cognitive = modem_cognitive;
    }

    public void setMtu(Integer mtu) {
        this.mtu = mtu;
    }

    public void setMtu_v4(Integer mtu_v4) {
        this.mtu_v4 = mtu_v4;
    }

    public void setMtu_v6(Integer mtu_v6) {
        this.mtu_v6 = mtu_v6;
    }

    public void setMvno_match_data(String mvno_match_data) {
        this.mvno_match_data = mvno_match_data;
    }

    public void setMvno_type(String mvno_type) {
        this.mvno_type = mvno_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork_type_bitmask(Integer network_type_bitmask) {
        this.network_type_bitmask = network_type_bitmask;
    }

    public void setNumeric(String numeric) {
        this.numeric = numeric;
    }

    public void setOwned_by(Integer owned_by) {
        this.owned_by = owned_by;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProfile_id(Integer profile_id) {
        this.profile_id = profile_id;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setRoaming_protocol(String roaming_protocol) {
        this.roaming_protocol = roaming_protocol;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSkip_464xlat(Integer skip_464xlat) {
        this.skip_464xlat = skip_464xlat;
    }

    public void setSub_id(Integer sub_id) {
        this.sub_id = sub_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * user_editable and user_visible are both tri-state Booleans, so a fresh object leaves them
     * null rather than false.
     */
    public void setUser_editable(Boolean user_editable) {
        this.user_editable = user_editable;
    }

    public void setUser_visible(Boolean user_visible) {
        this.user_visible = user_visible;
    }

    public void setWait_time(Integer wait_time) {
        this.wait_time = wait_time;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }
}
