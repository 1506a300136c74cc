package app.fragments;

import com.cytazo.mykoenlite.Vocab;

/**
 * One tword row under the names MainActivity reads. The constructor takes the columns in table
 * order: id, word, pro, han, eng, sen, sko, cat, sys, syp.
 */
public class WordEntry extends Vocab
{

    public WordEntry()
    {
    }

    public WordEntry(int id, String word, String pro, String han, String eng, String sen, String sko, String cat, String sys, String syp)
    {
        super(id, word, pro, han, eng, sen, sko, cat, sys, syp);
    }

    public String getPron()
    {
        return getPro();
    }

    public String getMeaning()
    {
        return getHan();
    }

    public String getExample()
    {
        return getSen();
    }

    public String getExampleTranslation()
    {
        return getSko();
    }

    public String getCategory()
    {
        return getCat();
    }

    public String getSyllables()
    {
        return getSys();
    }

    public String getPhrase()
    {
        return getSyp();
    }
}
