function out = testing1(a, b, c, d)
  % Returns the sum of the inputs that are given (0 with none); arrays add element by element,
  % and an input given as text is read as a number.
  out = 0;
  if nargin > 0, out = out + number(a); end
  if nargin > 1, out = out + number(b); end
  if nargin > 2, out = out + number(c); end
  if nargin > 3, out = out + number(d); end
end

function x = number(x)
  if ischar(x), x = str2double(x); end
end
