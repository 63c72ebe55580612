-- One table per word book, named by the book's id in books/bookLists.json; InsertWordsTask
-- fills it when the book is opened (it creates the table of any other book the same way).
CREATE TABLE IF NOT EXISTS CET4_sample (word TEXT NOT NULL UNIQUE, learn_date TEXT, right_time INTEGER, vocab_json TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS GRE_sample (word TEXT NOT NULL UNIQUE, learn_date TEXT, right_time INTEGER, vocab_json TEXT NOT NULL);
