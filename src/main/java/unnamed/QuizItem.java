/*
 * One quiz question with its answer options and the correct answer.
 */
package unnamed;

public final class QuizItem {

	public String text;
	
	public String[] options;

	public String answer;

	
}
