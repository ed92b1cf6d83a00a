package unnamed;

/**
 * Handles answer keys 1 to 5 in the quiz: advances from the result panel, or records a choice and
 * shows the question panel.
 */
final class AnswerListener implements KeyHandler {
	private final CricketCanvas vs;

	AnswerListener(CricketCanvas vs) {
		this.vs = vs;
	}

	public final void onSelect(int action) {
		// Other actions are ignored.
		if (action > 0 && action <= 5) {
			if (CricketCanvas.quizScreen(vs).resultPanel.isVisible()) {
				vs.finishQuiz();
				return;
			}

			if (CricketCanvas.quizScreen(vs).questionPanel.isVisible()) {
				// After the last question the result panel takes the count of correct answers and
				// the question count.
				if ((CricketCanvas.gameScreen(vs).questionIndex + 1) == CricketCanvas.gameScreen(vs).questionCount) {
					CricketCanvas.quizScreen(vs).questionPanel.hide();
					CricketCanvas.quizScreen(vs).resultPanel.score = CricketCanvas.gameScreen(vs).correctCount;
					CricketCanvas.quizScreen(vs).resultPanel.total = CricketCanvas.gameScreen(vs).questionCount;
					CricketCanvas.quizScreen(vs).resultPanel.show();
					return;
				}
			} else {
				CricketCanvas.quizScreen(vs).questionPanel.correctAnswer =
				CricketCanvas.gameScreen(vs).questions[CricketCanvas.gameScreen(vs).questionIndex].answer;

				// Action n picks option n-1; fewer options than the key pressed throws.
				CricketCanvas.quizScreen(vs).questionPanel.selectedOption = CricketCanvas.gameScreen(vs).questions[CricketCanvas.gameScreen(vs).questionIndex].
				options[action - 1];

			
				// A match counts only on exact string equality with the answer.
				if (0 == CricketCanvas.quizScreen(vs).questionPanel.selectedOption
						.compareTo(CricketCanvas.quizScreen(vs).questionPanel.correctAnswer)) {
					CricketCanvas.gameScreen(vs).correctCount++;
				}

				CricketCanvas.quizScreen(vs).questionPanel.show();

				return;
			}

		}

	}

}
