/*
 * Holds one tke row as read by DatabaseHelper.getRandomTke: id, topic, level, Korean sentence,
 * English sentence and hint. Only the six-argument constructor sets fields; the empty one leaves
 * zeros and nulls.
 */
package app.fragments;

public class TopicEntry {
	  private int id;
	  private String topic;
	  private int level;
	  private String han;
	  private String eng;
	  private String hint;
	  
	  public TopicEntry() {
		 
		  
	  }
	  
	  
	  /**
	   * @return the " eng " property
	   * 
	   * @see #eng
	   */
	  public String getEng() {
	    return eng;
	  }
	  
	  /**
	   * @return the hint
	   */
	  public String getHint() {
	    return hint;
	  }
	  
	  /**
	   * @return the korean sentence
	   */
	  public String getHan() {
	    return han;
	  }
	  
	  public TopicEntry(int t_id, String t_topic,
			  int t_level ,String t_han, String t_eng, String t_hint) {
		 
		  id = t_id;
		  topic = t_topic;
		  level = t_level;
		  han = t_han;
		  eng = t_eng;
		  hint = t_hint;
	}
	
}
