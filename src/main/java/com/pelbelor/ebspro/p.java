/*
 * Holds the shared constants of the mobile protocol in two static objects: _cmd gives each command
 * field an integer code and _s holds the separator strings. _process_globals fills both, so it has
 * to run before anything reads _cmd or _s, which are null until then. The two nested types are
 * plain field holders. Their Initialize methods only zero or empty every field and set
 * IsInitialized; _process_globals does not call them and assigns the fields directly.
 */
package com.pelbelor.ebspro;

import anywheresoftware.b4a.BA;

public class p {
    /**
     * A single instance kept in a static field; its instance fields _main, _ebsproservice and __c
     * all start out null.
     */
    private static p mostCurrent = new p();
    public anywheresoftware.b4a.keywords.Common __c = null;
    public static _mobileprotocol _cmd = null;
    public static _splitproto _s = null;
    public com.pelbelor.ebspro.main _main = null;
    public com.pelbelor.ebspro.ebsproservice _ebsproservice = null;

    /**
     * Each int field holds one command code; the type assigns no codes of its own.
     */
    public static class _mobileprotocol {
        public boolean IsInitialized;
        public int protocol;
        public int remoteID;
        public int lock;
        public int level;
        public int quality;
        public int snr;
        public int ber;
        public int sat_id;
        public int sat_name;
        public int sat_orb;
        public int pos_move_west;
        public int pos_move_east;
        public int pos_stop;
        public int pos_goto_pos;
        public int pos_set;
        public int pos_get;
        public int pos_goto_angle;
        public int diseqc_mode;
        public int profile_getlist;
        public int profile_get_id;
        public int profile_set_id;
        public int status;
        public int fav_getlist;
        public int fav_get_id;
        public int fav_set_id;
        public int log1;
        public int is_busy;
        public int device_getlist;
        public int device_get;
        public int device_set_id;
        public int tsa_getlist;
        public int tsa_set_id;
        public int stream_port;
        public int sf_getlist;
        public int sf_get_id;
        public int sf_set_id;
        public int rflevel;
        public int tsa_net_name;

        /**
         * After this call every code is 0, so the commands can only be told apart once distinct
         * values are written into the fields.
         */
        public void Initialize() {
            this.IsInitialized = true;
            this.protocol = 0;
            this.remoteID = 0;
            this.lock = 0;
            this.level = 0;
            this.quality = 0;
            this.snr = 0;
            this.ber = 0;
            this.sat_id = 0;
            this.sat_name = 0;
            this.sat_orb = 0;
            this.pos_move_west = 0;
            this.pos_move_east = 0;
            this.pos_stop = 0;
            this.pos_goto_pos = 0;
            this.pos_set = 0;
            this.pos_get = 0;
            this.pos_goto_angle = 0;
            this.diseqc_mode = 0;
            this.profile_getlist = 0;
            this.profile_get_id = 0;
            this.profile_set_id = 0;
            this.status = 0;
            this.fav_getlist = 0;
            this.fav_get_id = 0;
            this.fav_set_id = 0;
            this.log1 = 0;
            this.is_busy = 0;
            this.device_getlist = 0;
            this.device_get = 0;
            this.device_set_id = 0;
            this.tsa_getlist = 0;
            this.tsa_set_id = 0;
            this.stream_port = 0;
            this.sf_getlist = 0;
            this.sf_get_id = 0;
            this.sf_set_id = 0;
            this.rflevel = 0;
            this.tsa_net_name = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Holds three separator strings; Initialize sets each one to the empty string.
     */
    public static class _splitproto {
        public boolean IsInitialized;
        public String pk;
        public String comm;
        public String lst;

        public void Initialize() {
            this.IsInitialized = true;
            this.pk = "";
            this.comm = "";
            this.lst = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Throws on every call, so this class is never handed out as an object and its members are
     * reached through the static fields.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {

        // Command codes of the mobile protocol
        _cmd = new _mobileprotocol();
        // Codes run from 0 to 37 in the order the fields are declared, with one distinct value for
        // each of the 38 fields; for example, code 16 belongs to pos_goto_angle.
        _cmd.protocol = 0;
        _cmd.remoteID = 1;
        _cmd.lock = 2;
        _cmd.level = 3;
        _cmd.quality = 4;
        _cmd.snr = 5;
        _cmd.ber = 6;
        _cmd.sat_id = 7;
        _cmd.sat_name = 8;
        _cmd.sat_orb = 9;
        _cmd.pos_move_west = 10;
        _cmd.pos_move_east = 11;
        _cmd.pos_stop = 12;
        _cmd.pos_goto_pos = 13;
        _cmd.pos_set = 14;
        _cmd.pos_get = 15;
        _cmd.pos_goto_angle = 16;
        _cmd.diseqc_mode = 17;
        _cmd.profile_getlist = 18;
        _cmd.profile_get_id = 19;
        _cmd.profile_set_id = 20;
        _cmd.status = 21;
        _cmd.fav_getlist = 22;
        _cmd.fav_get_id = 23;
        _cmd.fav_set_id = 24;
        _cmd.log1 = 25;
        _cmd.is_busy = 26;
        _cmd.device_getlist = 27;
        _cmd.device_get = 28;
        _cmd.device_set_id = 29;
        _cmd.tsa_getlist = 30;
        _cmd.tsa_set_id = 31;
        _cmd.stream_port = 32;
        _cmd.sf_getlist = 33;
        _cmd.sf_get_id = 34;
        _cmd.sf_set_id = 35;
        _cmd.rflevel = 36;
        _cmd.tsa_net_name = 37;

        // Separators used to split protocol messages
        _s = new _splitproto();
        // Each separator is three characters, a slash, a letter and a slash, and the three letters
        // differ, so no separator equals another.
        _s.pk = "/p/";
        _s.comm = "/c/";
        _s.lst = "/l/";
        // The empty return value carries nothing; the method is called for its side effect of
        // filling _cmd and _s.
        return "";
    }
}
