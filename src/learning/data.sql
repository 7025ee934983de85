-- Seed data of the learning app's database; the build turns it into the encrypted database asset.
CREATE TABLE content (category TEXT, listItem TEXT, alphabet TEXT, alphabetFor TEXT,
                      textToSpeech TEXT, alphabetImage BLOB);

INSERT INTO content VALUES
  ('alphabet', 'A for Apple', 'A', 'Apple', 'A for Apple', readfile('images/a.png')),
  ('alphabet', 'B for Ball', 'B', 'Ball', 'B for Ball', readfile('images/b.png')),
  ('alphabet', 'C for Cat', 'C', 'Cat', 'C for Cat', readfile('images/c.png')),
  -- Out of order on purpose: the app sorts numbers with CAST(alphabet AS INTEGER).
  ('Number', '10 Ten', '10', 'Ten', '10 Ten', readfile('images/ten.png')),
  ('Number', '1 One', '1', 'One', '1 One', readfile('images/one.png')),
  ('Number', '3 Three', '3', 'Three', '3 Three', readfile('images/three.png')),
  ('Number', '2 Two', '2', 'Two', '2 Two', readfile('images/two.png')),
  ('Color', 'Red', 'Red', '#ff0000', 'Red', NULL),
  ('Color', 'Green', 'Green', '#00ff00', 'Green', NULL),
  ('Color', 'White', 'White', '#ffffff', 'White', NULL),
  ('Shape', 'Circle', 'Circle', NULL, 'Circle', readfile('images/circle.png')),
  ('Shape', 'Square', 'Square', NULL, 'Square', readfile('images/square.png')),
  ('Shape', 'Triangle', 'Triangle', NULL, 'Triangle', readfile('images/triangle.png'));
