/*
 * Holds the SQL text for the score tables as final string fields on one lazily built shared
 * instance: table names, create statements and drop statements.
 */
package com.velteno.bopit.andorid.gplay1.database;

public class DatabaseQueries {

	public DatabaseQueries() {

	}

	private static DatabaseQueries instance;

	/**
	 * Builds the instance on the first call and returns that same object afterwards; the public
	 * constructor still lets other code make separate copies.
	 */
	public static DatabaseQueries getInstance() {
		if (instance == null) {
			instance = new DatabaseQueries();
		}
		return instance;
	}


	/**
	 * The create and drop strings spell out table names literally instead of using the name
	 * fields, so renaming a table means editing its name, create and drop strings together.
	 */
	public final String
	/*=========tableNames=======*/
	 blizeScoresTable="blize_scores",
	 basicScoresTable="basic_scores",
	 extremeScoresTable="extreme_scores",
	 passItScoresTable="pass_it_scores",
	 head2HeadScoresTable="head_2_head_scores",
	
	/*==========createTables===*/
	 createBlizeScoresTable="create table blize_scores(_id  integer primary key autoincrement,moves INTEGER,score INTEGER)",
	 createBasicScoresTable="create table basic_scores(_id  integer primary key autoincrement,moves INTEGER,score INTEGER)",
	 createExtremeScoresTable="create table extreme_scores(_id  integer primary key autoincrement,moves INTEGER,score INTEGER)",
	 createPassItScoresTable="create table pass_it_scores(_id  integer primary key autoincrement,moves INTEGER,score INTEGER)",
	 createHead2HeadScoresTable="create table head_2_head_scores(_id  integer primary key autoincrement,moves INTEGER,score INTEGER)",
	 /*==========dropTables===*/
	 dropBasicScoresTable="drop table if exists basic_scores",
	 dropBlizeScoresTable="drop table if exists blize_scores",
	 dropExtremeScoresTable="drop table if exists extreme_scores",
	 dropPassItScoresTable="drop table if exists pass_it_scores",
	 dropHead2HeadScoresTable="drop table if exists head_2_head_scores"
	 ;
	
}
