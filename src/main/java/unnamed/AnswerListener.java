/*
 * Handles quiz option keys 1 to 5 and ignores other values. On the result panel a key moves
 * forward. With the question panel hidden, a key stores the current question's correct answer and
 * the chosen option, counts a match in answered, and shows that panel. With it shown, only the
 * last question reacts, by filling and showing the result panel.
 */
package unnamed;

final class AnswerListener implements KeyHandler {
	private final CricketCanvas vs;

	AnswerListener(CricketCanvas vs) {
		this.vs = vs;
	}

	public final void onSelect(int action) {
		if (action > 0 && action <= 5) {
			if (CricketCanvas.getQuizPanel(vs).resultPanel.isVisible()) {
				CricketCanvas.triggerForward(vs);
				return;
			}

			if (CricketCanvas.getQuizPanel(vs).questionPanel.isVisible()) {
				if ((CricketCanvas.getGame(vs).position + 1) == CricketCanvas.getGame(vs).questionCount) {
					CricketCanvas.getQuizPanel(vs).questionPanel.hide();
					CricketCanvas.getQuizPanel(vs).resultPanel.score = CricketCanvas.getGame(vs).answered;
					CricketCanvas.getQuizPanel(vs).resultPanel.total = CricketCanvas.getGame(vs).questionCount;
					CricketCanvas.getQuizPanel(vs).resultPanel.show();
					return;
				}
			} else {
				CricketCanvas.getQuizPanel(vs).questionPanel.correctAnswer =
				CricketCanvas.getGame(vs).selectedItems[CricketCanvas.getGame(vs).position].answer;

				// Key 1 picks options[0], so the options array needs as many entries as the
				// highest key used.
				CricketCanvas.getQuizPanel(vs).questionPanel.answer = CricketCanvas.getGame(vs).selectedItems[CricketCanvas.getGame(vs).position].
				options[action - 1];

			
				if (0 == CricketCanvas.getQuizPanel(vs).questionPanel.answer
						.compareTo(CricketCanvas.getQuizPanel(vs).questionPanel.correctAnswer)) {
					CricketCanvas.getGame(vs).answered++;
				}

				CricketCanvas.getQuizPanel(vs).questionPanel.show();

				return;
			}

		}

	}

}
