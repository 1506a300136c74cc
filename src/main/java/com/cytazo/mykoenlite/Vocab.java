/*
 * Holds one vocabulary record: an int id plus nine strings. Values are set only through the full
 * constructor and read back through matching getters, since the class has no setters.
 */
package com.cytazo.mykoenlite;

public class Vocab {
    private int _id;
    private String _word;
    private String _pro;
    private String _han;
    private String _eng;
    private String _sen;
    private String _sko;
    private String _cat;
    private String _sys;
    private String _syp;

    /**
     * A record built here keeps _id at 0 and every string null for its whole life.
     */
    public Vocab(){
    }

    /**
     * Each argument is stored as given in declaration order, with no validation, so nulls and
     * empty strings pass through.
     */
    public Vocab(int _id, String _word, String _pro, String _han, String _eng, String _sen, String _sko, String _cat, String _sys, String _syp) {
        this._id = _id;
        this._word = _word;
        this._pro = _pro;
        this._han = _han;
        this._eng = _eng;
        this._sen = _sen;
        this._sko = _sko;
        this._cat = _cat;
        this._sys = _sys;
        this._syp = _syp;
    }

    /**
     * Returns 0 for records made with the empty constructor.
     */
    public int getID(){
        return _id;
    }

    public String getWord(){
        return _word;
    }

    public String getPro(){
        return _pro;
    }

    public String getHan(){
        return _han;
    }

    public String getEng(){
        return _eng;
    }

    public String getSen(){
        return _sen;
    }

    public String getSko(){
        return _sko;
    }

    public String getCat(){
        return _cat;
    }

    public String getSys(){
        return _sys;
    }

    public String getSyp(){
        return _syp;
    }

}
