package net.melreno.paragonandroid.Helpers;

/**
 * This <code>Class</code> declares the <code>Round</code> <code>Class</code> including the
 * <code>RoundCode</code>, <code>RoundId</code>, <code>Name</code>, <code>SubsetId</code>
 * and it's <code>Setters</code> as well as <code>Getters</code> methods
 */
public class Round {

	/**
	 * The <code>RoundId</code>
	 */
	private Integer RoundId;

	/**
	 * The <code>RoundCode</code>
	 */
	private String RoundCode;

	/**
	 * The <code>Name</code>
	 */
	private String Name;

	/**
	 * The <code>SubsetId</code>
	 */
	private String SubsetId;

	/**
	 * Getter for <code>Name</code>
	 * 
	 * @return <code>Name</code>
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Setter for <code>Name</code>
	 * 
	 * @param name <code>Name</code>
	 */
	public void setName(String name) {
		this.Name = name;
	}

	/**
	 * Getter for <code>RoundCode</code>
	 * 
	 * @return <code>RoundCode</code>
	 */
	public String getRoundCode() {
		return RoundCode;
	}

	/**
	 * Setter for <code>RoundCode</code>
	 * 
	 * @param roundCode <code>RoundCode</code>
	 */
	public void setRoundCode(String roundCode) {
		this.RoundCode = roundCode;
	}

	/**
	 * Getter for <code>SubsetId</code>
	 * 
	 * @return <code>SubsetId</code>
	 */
	public String getSubsetId() {
		return SubsetId;
	}

	/**
	 * Setter for <code>SubsetId</code>
	 * 
	 * @param subsetId <code>SubsetId</code>
	 */
	public void setSubsetId(String subsetId) {
		this.SubsetId = subsetId;
	}

	/**
	 * Getter for <code>RoundId</code>
	 * 
	 * @return <code>RoundId</code>
	 */
	public Integer getRoundId() {
		// RoundId is a boxed Integer and can be null, so callers that unbox it need a null check.
		return RoundId;
	}

	/**
	 * Setter for <code>RoundId</code>
	 * 
	 * @param roundId <code>RoundId</code>
	 */
	public void setRoundId(Integer roundId) {
		this.RoundId = roundId;
	}

	@Override
	public String toString() {
		// Prints all four fields, with unset ones shown as "null".
		return "ClassPojo [Name = " + Name + ", RoundCode = " + RoundCode + ", SubsetId = " + SubsetId + ", RoundId = " + RoundId + "]";
	}

}
