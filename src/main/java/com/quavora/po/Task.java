/*
 * Defines one task as a mutable bean: its number, type, texts, issuing and submitting NPC, goal
 * and level limit. Fields are filled by the thirteen-argument constructor or by setters and read
 * back unchanged. Nothing checks that the goal fields agree with taskGoalType or that
 * taskLimitLevel is positive. Unlike the other beans, its key is named taskId, so code that
 * expects getId will not find one.
 */
package com.quavora.po;

import java.io.Serializable;

public class Task implements Serializable {
	/**
	 * Key field; both constructors leave it null, and only setTaskId assigns it.
	 */
	private Long taskId;
	/**
	 *任务编号 
	 */
	private Integer taskNumber;
	/**
	 * 任务类型
	 */
	private Integer taskType;
	/**
	 * 任务标题
	 */
	private String taskTitle;
	/**
	 * 任务描述  
	 */
	private String taskDescription;
	/**
	 * 任务奖励  
	 */
	private String rewardPrint;
	/**
	 * 任务发放NPC  
	 */
	private String taskReleaseNpcNumber;
	/**
	 * 目标类型  
	 */
	private Integer taskGoalType;
	/**
	 * 完成目标  
	 */
	private String taskGoalNumber;
	/**
	 *目标品质   
	 */
	private Integer taskGoalQuality;
	/**
	 * 提交任务
	 */
	private Integer taskSubmitNpc;
	/**
	 * 接受任务对话 
	 */
	private String taskReceiveTalk;
	/**
	 * 完成任务对话 
	 */
	private String taskCompleteTalk;
	/**
	 * 等级限制 
	 */
	private Integer taskLimitLevel;
	public Task(){
		
	}
	/**
	 * Thirteen positional parameters, several of the same type in a row (taskTitle,
	 * taskDescription, rewardPrint, taskReleaseNpcNumber are all String), so a misplaced argument
	 * compiles without complaint; keep call sites in field order.
	 */
	public Task(Integer taskNumber, Integer taskType, String taskTitle,
			String taskDescription, String rewardPrint,
			String taskReleaseNpcNumber, Integer taskGoalType,
			String taskGoalNumber, Integer taskGoalQuality,
			Integer taskSubmitNpc, String taskReceiveTalk,
			String taskCompleteTalk, Integer taskLimitLevel) {
		this.taskNumber = taskNumber;
		this.taskType = taskType;
		this.taskTitle = taskTitle;
		this.taskDescription = taskDescription;
		this.rewardPrint = rewardPrint;
		this.taskReleaseNpcNumber = taskReleaseNpcNumber;
		this.taskGoalType = taskGoalType;
		this.taskGoalNumber = taskGoalNumber;
		this.taskGoalQuality = taskGoalQuality;
		this.taskSubmitNpc = taskSubmitNpc;
		this.taskReceiveTalk = taskReceiveTalk;
		this.taskCompleteTalk = taskCompleteTalk;
		this.taskLimitLevel = taskLimitLevel;
	}
	public Long getTaskId() {
		return taskId;
	}
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
	public Integer getTaskNumber() {
		return taskNumber;
	}
	public void setTaskNumber(Integer taskNumber) {
		this.taskNumber = taskNumber;
	}
	public Integer getTaskType() {
		return taskType;
	}
	public void setTaskType(Integer taskType) {
		this.taskType = taskType;
	}
	public String getTaskTitle() {
		return taskTitle;
	}
	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}
	public String getTaskDescription() {
		return taskDescription;
	}
	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}
	public String getRewardPrint() {
		return rewardPrint;
	}
	public void setRewardPrint(String rewardPrint) {
		this.rewardPrint = rewardPrint;
	}
	/**
	 * The issuing NPC is a String, matching NpcSkill.npcNumber, while the submitting NPC is an
	 * Integer.
	 */
	public String getTaskReleaseNpcNumber() {
		return taskReleaseNpcNumber;
	}
	public void setTaskReleaseNpcNumber(String taskReleaseNpcNumber) {
		this.taskReleaseNpcNumber = taskReleaseNpcNumber;
	}
	public Integer getTaskGoalType() {
		return taskGoalType;
	}
	public void setTaskGoalType(Integer taskGoalType) {
		this.taskGoalType = taskGoalType;
	}
	/**
	 * A String, so this class does not restrict the goal to numeric identifiers.
	 */
	public String getTaskGoalNumber() {
		return taskGoalNumber;
	}
	public void setTaskGoalNumber(String taskGoalNumber) {
		this.taskGoalNumber = taskGoalNumber;
	}
	public Integer getTaskGoalQuality() {
		return taskGoalQuality;
	}
	public void setTaskGoalQuality(Integer taskGoalQuality) {
		this.taskGoalQuality = taskGoalQuality;
	}
	/**
	 * Integer, unlike the String taskReleaseNpcNumber, so comparing the two NPCs needs a
	 * conversion.
	 */
	public Integer getTaskSubmitNpc() {
		return taskSubmitNpc;
	}
	public void setTaskSubmitNpc(Integer taskSubmitNpc) {
		this.taskSubmitNpc = taskSubmitNpc;
	}
	public String getTaskReceiveTalk() {
		return taskReceiveTalk;
	}
	public void setTaskReceiveTalk(String taskReceiveTalk) {
		this.taskReceiveTalk = taskReceiveTalk;
	}
	public String getTaskCompleteTalk() {
		return taskCompleteTalk;
	}
	public void setTaskCompleteTalk(String taskCompleteTalk) {
		this.taskCompleteTalk = taskCompleteTalk;
	}
	/**
	 * Returned boxed; unboxing a null limit in a level comparison throws NullPointerException.
	 */
	public Integer getTaskLimitLevel() {
		return taskLimitLevel;
	}
	public void setTaskLimitLevel(Integer taskLimitLevel) {
		this.taskLimitLevel = taskLimitLevel;
	}
}
